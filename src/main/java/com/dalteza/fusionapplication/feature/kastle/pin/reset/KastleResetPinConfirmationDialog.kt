/*
 * Asks through a standard alert. Its positive button sets kastlePin to null, which removes the
 * key; the negative button only closes the dialog.
 */
package com.dalteza.fusionapplication.feature.kastle.pin.reset

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.common.base.SharedPrefWrapper

/** Asks before the saved Kastle PIN is cleared. */
class KastleResetPinConfirmationDialog : DialogFragment() {
    /**
     * The alert is built in onCreateDialog, so the dialog fragment builds it again after
     * recreation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val prefs = SharedPrefWrapper(requireContext())
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.kastle_settings_reset_pin)
            .setMessage(R.string.kastle_reset_pin_message)
            .setPositiveButton(R.string.kastle_settings_reset_pin) { _, _ -> prefs.kastlePin = null }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance() = KastleResetPinConfirmationDialog()
    }
}
