package com.dalteza.fusionapplication.customview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet of the given layout that opens fully expanded. */
abstract class CustomBottomSheet(@param:LayoutRes private val layoutId: Int) : BottomSheetDialogFragment() {
    abstract fun getRootView(): CoordinatorLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onStart() {
        super.onStart()
        // The root view sits in the dialog's sheet container, which carries the behavior.
        (getRootView().parent as? View)?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
    }

    fun display(activity: FragmentActivity) = show(activity.supportFragmentManager, javaClass.name)
}
