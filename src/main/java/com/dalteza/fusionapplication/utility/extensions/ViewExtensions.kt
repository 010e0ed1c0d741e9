package com.dalteza.fusionapplication.utility.extensions

import android.view.View
import androidx.core.view.updatePadding

/** Pads the bottom so that the content ends above a bar of this height. */
fun View.inset(bottom: Int) = updatePadding(bottom = bottom)
