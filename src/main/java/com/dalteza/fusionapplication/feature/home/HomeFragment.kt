/*
 * Builds its view in code: one button centred in a FrameLayout, which opens the Kastle settings
 * sheet.
 */
package com.dalteza.fusionapplication.feature.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.feature.kastle.settings.KastleSettingsSheet
import com.google.android.material.button.MaterialButton

class HomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val button = MaterialButton(requireContext()).apply {
            setText(R.string.kastle_settings_title)
            // Each tap makes a new sheet and shows it on the activity's fragment manager, tagged
            // with the sheet's class name.
            setOnClickListener { KastleSettingsSheet.newInstance().display(requireActivity()) }
        }
        return FrameLayout(requireContext()).apply {
            addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }
}
