/*
 * Thin subclasses of AppCompatTextView, MaterialButton and SwitchMaterial that add nothing, and a
 * RecyclerView that sets itself a vertical LinearLayoutManager so layouts need not name one.
 */
package com.dalteza.fusionapplication.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

class CustomTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)

class CustomMaterialButton(context: Context, attrs: AttributeSet? = null) : MaterialButton(context, attrs)

class CustomSwitchView(context: Context, attrs: AttributeSet? = null) : SwitchMaterial(context, attrs)

/** A vertical list. */
class CustomRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init {
        // Set in init, after the super constructor, so it replaces any layout manager named in the
        // XML attributes.
        layoutManager = LinearLayoutManager(context)
    }
}
