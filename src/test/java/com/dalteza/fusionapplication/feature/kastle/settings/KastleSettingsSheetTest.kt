/*
 * Opens the Kastle settings bottom sheet through the home screen's button in a fresh MainActivity
 * and checks it against SharedPrefWrapper. Saved values fill the controls, Done writes every
 * change back and reports one dismissal, and feedback starts a mail chooser with a log file
 * attached. Resetting the PIN needs a confirmation, and the permission banners move through
 * request, denial and app settings. Preferences are written before openSheet because the sheet
 * reads them when it opens, and permission answers and time picks are given by hand through
 * Robolectric's shadows.
 */
package com.dalteza.fusionapplication.feature.kastle.settings

import android.Manifest
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.dalteza.fusionapplication.MainActivity
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.common.base.SharedPrefWrapper
import com.dalteza.fusionapplication.databinding.BottomSheetKastleSettingsBinding
import com.dalteza.fusionapplication.settle
import com.dalteza.fusionapplication.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class KastleSettingsSheetTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own started activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val prefs = SharedPrefWrapper(activity)
    private lateinit var sheet: KastleSettingsSheet

    private fun shownSheet() = activity.supportFragmentManager.findFragmentByTag(KastleSettingsSheet::class.java.name)

    /** Opens the sheet as a user does, with the home screen's button. */
    private fun openSheet(): BottomSheetKastleSettingsBinding {
        // The button is the first child of the home fragment's root, which is the first view in
        // the fragment container; the text check guards against picking a different view.
        val homeButton = (activity.requireViewById<ViewGroup>(R.id.fragmentContainer).getChildAt(0) as ViewGroup).getChildAt(0) as Button
        assertEquals("Kastle settings", homeButton.text.toString())
        homeButton.performClick()
        // The sheet is found by the tag of its class name and is only bound once its view exists.
        settle { shownSheet()?.view != null }
        sheet = shownSheet() as KastleSettingsSheet
        return BottomSheetKastleSettingsBinding.bind(sheet.requireView())
    }

    private fun pickTime(view: View, hour: Int, minute: Int) {
        view.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun showsSavedSettingsWithStepMarkersPlaced() {
        prefs.kastleSound = false
        prefs.kastleRange = 6
        // This mask is expected to check only the two end days, Monday and Sunday, as the list
        // below asserts.
        prefs.kastleWorkDays = 0b1000001
        // Times are stored as minutes after midnight: 9 * 60 + 30 is 570, shown as 9:30 AM.
        prefs.kastleStartTime = 9 * 60 + 30
        val binding = openSheet()
        assertFalse(binding.switchSound.isChecked)
        assertTrue(binding.switchVibrate.isChecked)
        assertEquals(6, binding.seekBarRange.progress)
        assertEquals(listOf(true, false, false, false, false, false, true),
            listOf(binding.chkWorkDaysMon, binding.chkWorkDaysTue, binding.chkWorkDaysWed, binding.chkWorkDaysThu,
                binding.chkWorkDaysFri, binding.chkWorkDaysSat, binding.chkWorkDaysSun).map { it.isChecked })
        assertEquals("9:30 AM", binding.editStartTime.text.toString())
        // The finish time is not set here, so this shows the value the sheet uses when none is
        // saved.
        assertEquals("5:00 PM", binding.editFinishTime.text.toString())
        val margin = (binding.seekBarStepper2.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
        // A positive left margin shows that the step marker has been placed along the bar.
        assertTrue("stepper margin $margin", margin > 0)
    }

    @Test
    fun doneSavesEveryChangeAndReopeningShowsIt() {
        var dismissed = 0
        val binding = openSheet()
        // The listener is set after opening and must be called exactly once when Done closes the
        // sheet.
        sheet.callbackListener = object : KastleSettingsSheet.CallbackListener {
            override fun onDismissDialog() {
                dismissed++
            }
        }
        binding.switchSound.performClick()
        binding.switchVibrate.performClick()
        binding.seekBarRange.progress = 2
        binding.chkWorkDaysMon.performClick()
        binding.chkWorkDaysSat.performClick()
        // Picking 0:15 and 12:05 shows 12:15 AM and 12:05 PM and saves 15 and 12 * 60 + 5 = 725
        // minutes.
        pickTime(binding.editStartTime, 0, 15)
        pickTime(binding.editFinishTime, 12, 5)
        assertEquals("12:15 AM", binding.editStartTime.text.toString())
        assertEquals("12:05 PM", binding.editFinishTime.text.toString())
        binding.btnDone.performClick()
        settle { shownSheet() == null }
        assertEquals(1, dismissed)
        // The two day clicks clear Monday's bit and set Saturday's, giving 0b0111110; both
        // switches were on and end off.
        assertEquals(listOf(false, false, 2, 0b0111110, 15, 12 * 60 + 5),
            listOf(prefs.kastleSound, prefs.kastleVibrate, prefs.kastleRange, prefs.kastleWorkDays, prefs.kastleStartTime, prefs.kastleFinishTime))

        val reopened = openSheet()
        assertFalse(reopened.switchSound.isChecked || reopened.switchVibrate.isChecked || reopened.chkWorkDaysMon.isChecked)
        assertTrue(reopened.chkWorkDaysSat.isChecked)
        assertEquals(2, reopened.seekBarRange.progress)
        assertEquals("12:15 AM", reopened.editStartTime.text.toString())
    }

    @Test
    fun feedbackOffersTheMailAppsWithTheLogAttached() {
        val mailto = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // Registers one activity for the empty mailto intent, so the sheet finds exactly one mail
        // app to offer.
        shadowOf(activity.packageManager).addResolveInfoForIntent(mailto,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.mail"; name = "Compose" } })
        openSheet().btnFeedback.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals("com.mail", mail.`package`)
        assertEquals(Intent.ACTION_SEND, mail.action)
        @Suppress("DEPRECATION")
        val log = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The attachment is a FileProvider content URI for kastle_log.txt, which the next line
        // reads from the cache directory.
        assertEquals("content://com.dalteza.fusionapplication.fileprovider/logs/kastle_log.txt", log.toString())
        val text = File(activity.cacheDir, "kastle_log.txt").readText()
        assertTrue(text, "unlock range: 4" in text && "app version: 1.0" in text)
    }

    @Test
    fun resetPinAsksFirstAndClearsThePinOnConfirm() {
        prefs.kastlePin = "1234"
        openSheet().btnResetPin.performClick()
        settle { ShadowDialog.getLatestDialog() is AlertDialog }
        // The sheet is already gone while the confirmation shows, and the PIN stays until it is
        // confirmed.
        assertNull(shownSheet())
        assertEquals("1234", prefs.kastlePin)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertNull(prefs.kastlePin)
    }

    private fun answerPhonePermission(granted: Boolean) {
        // No system dialog answers in this host, so the last recorded request is read and its
        // result handed to the activity directly.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), request.requestedPermissions.toList())
        // Granting in the shadow application makes later permission checks see the permission, not
        // only this result callback.
        if (granted) shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        settle()
    }

    @Test
    fun phoneBannerAsksFirstThenOpensThisAppsSettings() {
        val binding = openSheet()
        assertEquals(View.VISIBLE, binding.phoneDisabled.visibility)
        positiveButton(binding.phoneDisabled).performClick()
        answerPhonePermission(granted = false)
        // The first request is remembered in preferences, and without a rationale the banner shows
        // the denied text.
        assertEquals(true, prefs.hasPermissionRequested(Manifest.permission.READ_PHONE_STATE))
        assertTrue(activity.getString(R.string.kastle_phone_permission_denied) in texts(binding.phoneDisabled))

        // With a rationale allowed, a new request and denial turn the banner text into the
        // explanatory message.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true)
        positiveButton(binding.phoneDisabled).performClick()
        answerPhonePermission(granted = false)
        assertTrue(activity.getString(R.string.kastle_phone_permission_message) in texts(binding.phoneDisabled))

        // Once the permission has been asked for and no rationale is allowed, the positive button
        // no longer requests it but opens this app's details in system settings for a result.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false)
        positiveButton(binding.phoneDisabled).performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.dalteza.fusionapplication", settings.dataString)
    }

    @Test
    fun grantedPermissionHidesItsBannerAndNotNowHidesOne() {
        val binding = openSheet()
        positiveButton(binding.phoneDisabled).performClick()
        answerPhonePermission(granted = true)
        assertEquals(View.GONE, binding.phoneDisabled.visibility)
        assertEquals(View.VISIBLE, binding.activityDisabled.visibility)
        // Button 0 of the activity banner hides only that banner.
        bannerButton(binding.activityDisabled, 0).performClick()
        assertEquals(View.GONE, binding.activityDisabled.visibility)
    }

    private fun positiveButton(banner: View) = bannerButton(banner, 1)

    /**
     * A banner's second child holds its buttons; index 1 is the positive one and index 0 the
     * other.
     */
    private fun bannerButton(banner: View, index: Int): Button =
        ((banner as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(index) as Button
}
