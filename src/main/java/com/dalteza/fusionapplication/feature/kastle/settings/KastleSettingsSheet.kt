/*
 * Shows a bottom sheet of settings: sound and vibrate switches, an eight-step distance seek bar,
 * work-day checkboxes, start and finish time pickers, a feedback chooser, a PIN reset and two
 * permission banners. User events go to a KastleSettingsPresenter, and the presenter pushes saved
 * values back through the Display setters further down. The presenter is attached as display in
 * onViewCreated and onResume and detached in onPause. Each banner click first requests a
 * permission, requests again while the system still allows a rationale, and otherwise opens the
 * app settings page. SharedPrefWrapper records whether each request has been made.
 */
package com.dalteza.fusionapplication.feature.kastle.settings

import android.Manifest
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.common.base.SharedPrefWrapper
import com.dalteza.fusionapplication.customview.CustomBottomSheet
import com.dalteza.fusionapplication.databinding.BottomSheetKastleSettingsBinding
import com.dalteza.fusionapplication.feature.kastle.KastleUtils
import com.dalteza.fusionapplication.feature.kastle.pin.reset.KastleResetPinConfirmationDialog
import com.dalteza.fusionapplication.utility.Utility
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class KastleSettingsSheet : CustomBottomSheet(R.layout.bottom_sheet_kastle_settings), KastleSettingsPresenter.Display  {
    private val binding by viewBinding(BottomSheetKastleSettingsBinding::bind)
    /**
     * Invoked from onDismiss, after the presenter has been told.
     */
    var callbackListener: CallbackListener? = null
    /**
     * Created in onViewCreated; onPause, onResume and onDismiss all assume it is already set.
     */
    private lateinit var presenter: KastleSettingsPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = KastleSettingsPresenter()
        presenter.setDisplay(this)

        // The callback ignores its argument, so nothing here uses the log file.
        KastleUtils.getLogFile{ }

        // These listeners are registered before presenter.onViewCreated, so when the presenter
        // pushes saved state through switchSound or switchVibrate and the checked state actually
        // changes, the change comes back through these handlers as well.
        binding.switchSound.setOnCheckedChangeListener { _, isChecked ->
            presenter.onSwitchSoundChanged(isChecked)
        }

        binding.switchVibrate.setOnCheckedChangeListener { _, isChecked ->
            presenter.onSwitchVibrateChanged(isChecked)
        }

        // Assign seek bar max
        // The stepper counters will be placed according to this
        binding.seekBarRange.apply {
            // Progress therefore runs from 0 to 8.
            max = KASTLE_STEP_INCREMENTS
            // The width is 0 until the first layout pass, so the stepper markers are placed once
            // the seek bar has been measured, and the listener removes itself so this happens only
            // once.
            viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    setSeekBarStepCounters(binding.seekBarRange.width.toFloat())
                }
            })
        }
        binding.seekBarRange.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so setSeekDistance calls from the presenter also reach
                // here.
                presenter.onDistanceSelected(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            override fun onStopTrackingTouch(seekBar: SeekBar?) { }
        })

        // The new checked state is not passed on; the presenter only learns that this day changed.
        binding.chkWorkDaysMon.setOnCheckedChangeListener { _, _ ->
            presenter.onMondayToggled()
        }
        binding.chkWorkDaysTue.setOnCheckedChangeListener { _, _ ->
            presenter.onTuesdayToggled()
        }
        binding.chkWorkDaysWed.setOnCheckedChangeListener { _, _ ->
            presenter.onWednesdayToggled()
        }
        binding.chkWorkDaysThu.setOnCheckedChangeListener { _, _ ->
            presenter.onThursdayToggled()
        }
        binding.chkWorkDaysFri.setOnCheckedChangeListener { _, _ ->
            presenter.onFridayToggled()
        }
        binding.chkWorkDaysSat.setOnCheckedChangeListener { _, _ ->
            presenter.onSaturdayToggled()
        }
        binding.chkWorkDaysSun.setOnCheckedChangeListener { _, _ ->
            presenter.onSundayToggled()
        }

        binding.editStartTime.setOnClickListener {
            val startTime = presenter.getStartTime()
            // The presenter's time is a count of minutes, split into hour and minute, so 510 gives
            // hour 8 and minute 30.
            val hour = startTime / MINUTES_PER_HOUR
            val minute = startTime % MINUTES_PER_HOUR
            // The last argument is is24HourView, so the picker uses a 12-hour clock.
            TimePickerDialog(
                activity, {_, hourOfDay, minuteOfHour ->
                    presenter.onStartTimeSelected(hourOfDay, minuteOfHour)
                    // The label is set directly from the picked values rather than waiting for a
                    // presenter callback.
                    binding.editStartTime.text = presenter.getDisplayTime(hourOfDay, minuteOfHour)
                },
                hour,
                minute,
                false
            ).apply {
                setTitle(getString(R.string.kastle_settings_start_time))
                show()
            }
        }

        binding.editFinishTime.setOnClickListener {
            val finishTime = presenter.getFinishTime()
            val hour = finishTime / MINUTES_PER_HOUR
            val minute = finishTime % MINUTES_PER_HOUR
            TimePickerDialog(
                activity, {_, hourOfDay, minuteOfHour ->
                    presenter.onFinishTimeSelected(hourOfDay, minuteOfHour)
                    binding.editFinishTime.text = presenter.getDisplayTime(hourOfDay, minuteOfHour)
                },
                hour,
                minute,
                false
            ).apply {
                setTitle(getString(R.string.kastle_settings_finish_time))
                show()
            }
        }

        binding.btnFeedback.setOnClickListener {
            // The chooser wraps an ACTION_SENDTO intent with no data and lists the intents
            // returned by getFeedbackEmailIntents as extra initial entries.
            KastleUtils.getFeedbackEmailIntents(requireActivity()) { intents ->
                Intent(Intent.ACTION_SENDTO).run {
                    Intent.createChooser(this, getString(R.string.common_share)).also {
                        it.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
                        requireActivity().startActivity(it)
                    }
                }
            }
        }

        binding.btnResetPin.setOnClickListener {
            // The presenter is told before the sheet is dismissed.
            presenter.onResetPinClicked()
            dismiss()
        }

        binding.btnDone.setOnClickListener {
            // close this bottom sheet
            presenter.onDoneClicked()
            dismiss()
        }

        // Runs after every listener above is in place, so values the presenter pushes now go
        // through those listeners.
        presenter.onViewCreated()

        // Visibility is set first; the text methods then set banner labels and click handlers.
        updateActivityPermissionVisibility()
        updateActivityPermissionText()
        updatePhonePermissionVisibility()
        updatePhonePermissionText()
    }

    override fun onPause() {
        super.onPause()
        // Clears the presenter's display reference while the sheet is paused.
        presenter.setDisplay(null)
    }

    override fun onResume() {
        super.onResume()
        presenter.setDisplay(this)
    }

    private fun updateActivityPermissionText() {
        // Activity recognition is a runtime permission only from API 29 (Q), so below that no
        // handlers are attached.
        val context = context ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            return

        val prefsWrapper = SharedPrefWrapper(context)
        binding.activityDisabled.setOnPositiveClick {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACTIVITY_RECOGNITION)
                    != PackageManager.PERMISSION_GRANTED) {
                    // A null result counts as never requested; request code 104 is matched in
                    // onRequestPermissionsResult.
                    if (prefsWrapper.hasPermissionRequested(Manifest.permission.ACTIVITY_RECOGNITION) != true) {
                        requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), 104)
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION)) {
                        requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), 104)
                    } else {
                        // Reached once the permission has been requested and the system no longer
                        // offers a rationale, so another request would show no dialog.
                        launchAppSettings()
                    }
                }
            }
        }

        binding.activityDisabled.setOnNegativeClick {
            // Hides the banner for this view only; updateActivityPermissionVisibility can show it
            // again.
            binding.activityDisabled.visibility = View.GONE
        }
    }

    private fun updatePhonePermissionText() {
        val context = context ?: return

        val prefsWrapper = SharedPrefWrapper(context)
        binding.phoneDisabled.apply {
            // The denied text is chosen only when the permission is missing, was requested before
            // and no rationale is allowed, which is when the click below would open the app
            // settings page.
            setLabel(getText(if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED && prefsWrapper.hasPermissionRequested(
                    Manifest.permission.READ_PHONE_STATE) == true
                &&
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_PHONE_STATE).not()) {
                    R.string.kastle_phone_permission_denied
            }
            else
                R.string.kastle_phone_permission_message))
        }

        // Same three-way choice as the activity banner, using request code 103; a click does
        // nothing once the permission is granted.
        binding.phoneDisabled.setOnPositiveClick {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
                if (prefsWrapper.hasPermissionRequested(Manifest.permission.READ_PHONE_STATE) != true) {
                    // not yet been requested, request for the very first time
                    requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 103)
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_PHONE_STATE)) {
                    // request again here since the permission request is set
                    // to show using the shouldShowRequestPermissionRationale()
                    requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 103)
                } else {
                    // permission has been denied, redirect to the app settings
                    launchAppSettings()
                }
            }
        }

        binding.phoneDisabled.setOnNegativeClick {
            binding.phoneDisabled.visibility = View.GONE
        }
    }

    private fun updateActivityPermissionVisibility() {
        val context = context ?: return
        // Shown only on API 29 or later while the permission is not granted.
        binding.activityDisabled.visibility =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED)
                View.VISIBLE
            else
                View.GONE
    }

    private fun updatePhonePermissionVisibility() {
        val context = context ?: return
        binding.phoneDisabled.visibility =
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                View.VISIBLE
            else
                View.GONE
    }

    override fun getRootView(): CoordinatorLayout {
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 103 && permissions.isNotEmpty()) {
            // Reads the current permission state rather than grantResults, and marks the
            // permission as requested whatever the outcome.
            val isGranted = ContextCompat.checkSelfPermission(requireContext(), permissions.first()) == PackageManager.PERMISSION_GRANTED
            SharedPrefWrapper(requireContext()).requestedPermission(Manifest.permission.READ_PHONE_STATE, true)
            binding.phoneDisabled.visibility = if (!isGranted) View.VISIBLE else View.GONE
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Request code 104 is handled only on API 29 or later, matching where it is issued.
            if (requestCode == 104 && permissions.isNotEmpty()) {
                val isGranted = ContextCompat.checkSelfPermission(requireContext(), permissions.first()) == PackageManager.PERMISSION_GRANTED
                SharedPrefWrapper(requireContext()).requestedPermission(Manifest.permission.ACTIVITY_RECOGNITION, true)
                binding.activityDisabled.visibility = if (!isGranted) View.VISIBLE else View.GONE
            }
        }

        // Runs for any request code so the phone banner's label reflects the new requested flag
        // and rationale state.
        updatePhonePermissionText()
        updateActivityPermissionText()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The presenter is notified before callbackListener.
        presenter.onDialogDismiss()
        callbackListener?.onDismissDialog()
    }

    override fun switchSound(on: Boolean) {
        binding.switchSound.isChecked = on
    }

    override fun switchVibrate(on: Boolean) {
        binding.switchVibrate.isChecked = on
    }

    override fun setSeekDistance(position: Int) {
        // Expected to fall within 0 to KASTLE_STEP_INCREMENTS.
        binding.seekBarRange.progress = position
    }

    override fun setWorkDayMon(on: Boolean) {
        binding.chkWorkDaysMon.isChecked = on
    }

    override fun setWorkDayTue(on: Boolean) {
        binding.chkWorkDaysTue.isChecked =on
    }
    override fun setWorkDayWed(on: Boolean) {
        binding.chkWorkDaysWed.isChecked =on
    }
    override fun setWorkDayThu(on: Boolean) {
        binding.chkWorkDaysThu.isChecked =on
    }
    override fun setWorkDayFri(on: Boolean) {
        binding.chkWorkDaysFri.isChecked =on
    }
    override fun setWorkDaySat(on: Boolean) {
        binding.chkWorkDaysSat.isChecked =on
    }
    override fun setWorkDaySun(on: Boolean) {
        binding.chkWorkDaysSun.isChecked =on
    }
    override fun setWorkStartTime(time: String) {
        binding.editStartTime.text = time
    }
    override fun setWorkFinishTime(time: String) {
        binding.editFinishTime.text = time
    }

    /**
     * Set the location where the seekbar step counters and the mid point marker will be placed.
     *
     * @param width The width of the seekbar
     */
    internal fun setSeekBarStepCounters(width: Float) {
        // With a width of 840 px, 20 px padding on each side and max 8, each increment is 800 / 8
        // = 100 px. The fraction is cut off by toInt, so over eight steps the markers can drift a
        // few pixels from the true thumb positions.
        with (binding) {
            val offsetTotal = (width - seekBarRange.paddingLeft - seekBarRange.paddingRight)
            val timesToCover = seekBarRange.max

            // times to cover
            val offsetIncrementPx = (offsetTotal / timesToCover).toInt()

            // set offset for stepper 1
            val stepperWidthInDp = resources.getDimension(R.dimen.kastle_settings_seekbar_stepper_width) / resources.displayMetrics.density
            val widthInPx = Utility.getPixelFromDp(stepperWidthInDp, context).toInt()
            with (seekBarStepper1) {
                val paramLinear = layoutParams as ViewGroup.MarginLayoutParams
                // Only this margin includes the left padding. With the example above and a stepper
                // width of 10 px, it becomes 20 + 100 − 10 = 110, while steppers 2, 3, 5 and 6 get
                // 100 − 10 = 90.
                paramLinear.leftMargin = seekBarRange.paddingLeft + offsetIncrementPx - widthInPx
                layoutParams = paramLinear
            }

            with (seekBarStepper2) {
                val paramLinear = layoutParams as ViewGroup.MarginLayoutParams
                paramLinear.leftMargin = offsetIncrementPx - widthInPx
                layoutParams = paramLinear
            }

            with (seekBarStepper3) {
                val paramLinear = layoutParams as ViewGroup.MarginLayoutParams
                paramLinear.leftMargin = offsetIncrementPx - widthInPx
                layoutParams = paramLinear
            }

            // Stepper views 1 to 6 plus this midpoint give seven markers, one for each interior
            // position of the eight-step bar.
            with (seekBarMidPoint) {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // The midpoint's measured width is available because this runs after layout. A 12
                // px midpoint gives 100 − 6 − 10 = 84.
                params.leftMargin = offsetIncrementPx - binding.seekBarMidPoint.width / 2 - widthInPx
                layoutParams = params
            }

            with (seekBarStepper4) {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // Subtracts the same half midpoint width, so with the example numbers this margin
                // is also 84.
                params.leftMargin = offsetIncrementPx - binding.seekBarMidPoint.width / 2 - widthInPx
                layoutParams = params
            }

            with (seekBarStepper5) {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = offsetIncrementPx - widthInPx
                layoutParams = params
            }

            with (seekBarStepper6) {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = offsetIncrementPx - widthInPx
                layoutParams = params
            }
        }
    }

    /**
     * Lets the host react once the sheet has been dismissed.
     */
    interface CallbackListener {
        fun onDismissDialog()
    }

    override fun showResetPINConfirmationDialog() {
        val dialog = KastleResetPinConfirmationDialog.newInstance()
        dialog.show(parentFragmentManager, (::KastleResetPinConfirmationDialog).javaClass.name)
    }
    companion object {
        /**
         * Sets the seek bar maximum and the divisor used to space the stepper markers.
         */
        const val KASTLE_STEP_INCREMENTS = 8
        const val MINUTES_PER_HOUR = 60
        fun newInstance(): KastleSettingsSheet {
            return KastleSettingsSheet()
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is created,
     * before it is started.
     */
    private val startActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Returning from the settings page only updates banner visibility; labels and click
            // handlers stay as they were.
            updateActivityPermissionVisibility()
            updatePhonePermissionVisibility()
        }

    private fun launchAppSettings() {
        // Opens the system details page for this app's package, where the user can grant a
        // permission that can no longer be requested.
        startActivityForResult.launch(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().packageName, null)))
    }
}
