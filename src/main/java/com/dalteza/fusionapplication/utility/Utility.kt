/*
 * Converts dp to pixels through the context's display metrics, and runs a block only when the
 * connectivity service reports a connected active network; a null context or missing service skips
 * the block.
 */
package com.dalteza.fusionapplication.utility

import android.content.Context
import android.net.ConnectivityManager
import android.util.TypedValue

object Utility {
    fun getPixelFromDp(dp: Float, context: Context?): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context?.resources?.displayMetrics)

    /** Runs block only while a network connection is active. */
    @Suppress("DEPRECATION")
    fun ifNetworkConnected(context: Context?, block: () -> Unit) {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (manager?.activeNetworkInfo?.isConnected == true) block()
    }
}
