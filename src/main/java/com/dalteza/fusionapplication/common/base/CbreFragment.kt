/*
 * Base fragment that gives subclasses the host activity as a FragmentRouter when it is one, plus a
 * default failure handler; showLoading does nothing unless overridden.
 */
package com.dalteza.fusionapplication.common.base

import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.dalteza.fusionapplication.R

open class CbreFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    val fragmentRouter: FragmentRouter?
        get() = activity as? FragmentRouter

    /** The height in px of the activity's bottom navigation, 0 without one. */
    val activityBottomNavigationHeight: Int
        get() = activity?.findViewById<View>(R.id.bottomNavigation)?.height ?: 0

    open fun showLoading() {}

    /**
     * Falls back to toString when the message is null.
     */
    open fun handleFailure(throwable: Throwable) {
        Toast.makeText(requireContext(), throwable.message ?: throwable.toString(), Toast.LENGTH_LONG).show()
    }
}
