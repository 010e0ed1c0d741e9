/*
 * Lets fragments send their host activity back to the home screen.
 */
package com.dalteza.fusionapplication.common.base

interface FragmentRouter {
    fun startFragmentHome()
}
