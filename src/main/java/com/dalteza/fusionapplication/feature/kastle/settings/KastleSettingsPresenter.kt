/*
 * Holds a working copy of the Kastle settings: the display's listeners report each change here,
 * and nothing reaches SharedPrefWrapper until onDoneClicked. Work days are a bit mask that each
 * toggle flips, so the mask matches the screen only while every toggle is reported exactly once.
 * After onDialogDismiss clears the display, onViewCreated and onResetPinClicked do nothing.
 */
package com.dalteza.fusionapplication.feature.kastle.settings

import com.dalteza.fusionapplication.common.base.SharedPrefWrapper
import com.dalteza.fusionapplication.feature.kastle.KastleUtils
import com.dalteza.fusionapplication.feature.kastle.settings.KastleSettingsSheet.Companion.MINUTES_PER_HOUR
import java.util.Locale

/**
 * Keeps the Kastle settings while the sheet is open. The working values start as the untouched views
 * are; onViewCreated pushes the saved ones through the Display, whose listeners report them back.
 */
class KastleSettingsPresenter {
    interface Display {
        fun switchSound(on: Boolean)
        fun switchVibrate(on: Boolean)
        fun setSeekDistance(position: Int)
        fun setWorkDayMon(on: Boolean)
        fun setWorkDayTue(on: Boolean)
        fun setWorkDayWed(on: Boolean)
        fun setWorkDayThu(on: Boolean)
        fun setWorkDayFri(on: Boolean)
        fun setWorkDaySat(on: Boolean)
        fun setWorkDaySun(on: Boolean)
        fun setWorkStartTime(time: String)
        fun setWorkFinishTime(time: String)
        fun showResetPINConfirmationDialog()
    }

    /**
     * Reads KastleUtils.context, so a presenter can only be created after init has run.
     */
    private val prefs = SharedPrefWrapper(KastleUtils.context)
    private var display: Display? = null
    private var sound = false
    private var vibrate = false
    private var distance = 0
    private var workDays = 0 // one bit a day, Monday the lowest
    /**
     * Unlike the other working values, the times start from the saved settings, the same ones
     * onViewCreated shows.
     */
    private var startTime = prefs.kastleStartTime
    private var finishTime = prefs.kastleFinishTime

    fun setDisplay(display: Display?) {
        this.display = display
    }

    fun onViewCreated() {
        val display = display ?: return
        display.switchSound(prefs.kastleSound)
        display.switchVibrate(prefs.kastleVibrate)
        display.setSeekDistance(prefs.kastleRange)
        val savedDays = prefs.kastleWorkDays
        listOf(display::setWorkDayMon, display::setWorkDayTue, display::setWorkDayWed, display::setWorkDayThu,
            display::setWorkDayFri, display::setWorkDaySat, display::setWorkDaySun)
            .forEachIndexed { day, setWorkDay -> setWorkDay(savedDays shr day and 1 == 1) }
        // Each time is split into hour and minute for getDisplayTime, whose (hour + 11) % 12 + 1
        // maps 0 to 12, 13 to 1 and 12 to 12 PM, so hour 21, minute 30 shows as 9:30 PM. Locale.US
        // fixes the digits and the AM/PM text.
        display.setWorkStartTime(getDisplayTime(startTime / MINUTES_PER_HOUR, startTime % MINUTES_PER_HOUR))
        display.setWorkFinishTime(getDisplayTime(finishTime / MINUTES_PER_HOUR, finishTime % MINUTES_PER_HOUR))
    }

    fun onSwitchSoundChanged(on: Boolean) {
        sound = on
    }

    fun onSwitchVibrateChanged(on: Boolean) {
        vibrate = on
    }

    fun onDistanceSelected(position: Int) {
        distance = position
    }

    fun onMondayToggled() = toggle(0)
    fun onTuesdayToggled() = toggle(1)
    fun onWednesdayToggled() = toggle(2)
    fun onThursdayToggled() = toggle(3)
    fun onFridayToggled() = toggle(4)
    fun onSaturdayToggled() = toggle(5)
    fun onSundayToggled() = toggle(6)

    private fun toggle(day: Int) {
        // xor flips one bit: Wednesday on 0b0011111 clears bit 2, giving 0b0011011.
        workDays = workDays xor (1 shl day)
    }

    fun getStartTime() = startTime

    fun getFinishTime() = finishTime

    fun onStartTimeSelected(hour: Int, minute: Int) {
        startTime = hour * MINUTES_PER_HOUR + minute
    }

    fun onFinishTimeSelected(hour: Int, minute: Int) {
        finishTime = hour * MINUTES_PER_HOUR + minute
    }

    /** The 12-hour text of a time, e.g. 9:30 AM. */
    fun getDisplayTime(hour: Int, minute: Int): String =
        String.format(Locale.US, "%d:%02d %s", (hour + 11) % 12 + 1, minute, if (hour < 12) "AM" else "PM")

    /**
     * Writes all six values, each through its own apply; any value never reported since creation
     * is saved as it started.
     */
    fun onDoneClicked() {
        prefs.kastleSound = sound
        prefs.kastleVibrate = vibrate
        prefs.kastleRange = distance
        prefs.kastleWorkDays = workDays
        prefs.kastleStartTime = startTime
        prefs.kastleFinishTime = finishTime
    }

    fun onResetPinClicked() {
        display?.showResetPINConfirmationDialog()
    }

    fun onDialogDismiss() {
        display = null
    }
}
