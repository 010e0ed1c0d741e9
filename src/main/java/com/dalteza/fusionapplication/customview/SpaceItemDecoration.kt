/*
 * Sets only the bottom offset of each row, so the last row also gets the gap and none sits above
 * the first row or at the sides.
 */
package com.dalteza.fusionapplication.customview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalteza.fusionapplication.utility.Utility

/** A fixed gap below every row. */
class SpaceItemDecoration(private val spaceDp: Float = 8f) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = Utility.getPixelFromDp(spaceDp, view.context).toInt()
    }
}
