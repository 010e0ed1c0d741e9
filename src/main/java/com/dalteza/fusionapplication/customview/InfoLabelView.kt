/*
 * Builds the banner in code: a vertical layout holds the label, then a horizontal row with the
 * negative button to the left of the positive one. Each setter passes clicks straight to the given
 * action, so a later call replaces the earlier one.
 */
package com.dalteza.fusionapplication.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import com.dalteza.fusionapplication.R
import com.google.android.material.button.MaterialButton

/** A banner: a label above a negative and a positive button. The label can come from the layout's label attribute. */
class InfoLabelView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val label = TextView(context)
    /**
     * Both buttons take the borderlessButtonStyle theme attribute rather than a fixed style.
     */
    private val negative = MaterialButton(context, null, R.attr.borderlessButtonStyle).apply { setText(R.string.info_label_dismiss) }
    private val positive = MaterialButton(context, null, R.attr.borderlessButtonStyle).apply { setText(R.string.info_label_allow) }

    init {
        orientation = VERTICAL
        // Without a label attribute getText returns null, and the label stays empty until
        // setLabel.
        context.withStyledAttributes(attrs, R.styleable.InfoLabelView) { label.text = getText(R.styleable.InfoLabelView_label) }
        addView(label)
        addView(LinearLayout(context).apply {
            addView(negative)
            addView(positive)
        })
    }

    fun setLabel(text: CharSequence) {
        label.text = text
    }

    fun setOnPositiveClick(action: () -> Unit) = positive.setOnClickListener { action() }

    fun setOnNegativeClick(action: () -> Unit) = negative.setOnClickListener { action() }
}
