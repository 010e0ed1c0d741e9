/*
 * Keeps the application context for code that has none of its own, and builds a feedback mail
 * carrying a log of the saved Kastle settings. init must run before context is read, or reading it
 * throws UninitializedPropertyAccessException; FusionApplication calls it in onCreate. getLogFile
 * writes on the calling thread and calls back before it returns, so getFeedbackEmailIntents
 * delivers its intents the same way.
 */
package com.dalteza.fusionapplication.feature.kastle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.common.base.SharedPrefWrapper
import java.io.File
import java.util.Date

object KastleUtils {
    /** The application context, handed over at start. */
    lateinit var context: Context
        private set

    fun init(context: Context) {
        // Only applicationContext is kept, so an activity passed in is not held for the life of
        // the process.
        this.context = context.applicationContext
    }

    /** Writes the log of the saved Kastle settings, app and Android version into the cache folder. */
    fun getLogFile(callback: (File) -> Unit) {
        val prefs = SharedPrefWrapper(context)
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val file = File(context.cacheDir, "kastle_log.txt")
        file.writeText(
            """
            |time: ${Date()}
            |app version: $version
            |android version: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})
            |sound: ${prefs.kastleSound}
            |vibrate: ${prefs.kastleVibrate}
            |unlock range: ${prefs.kastleRange}
            |work days: ${Integer.toBinaryString(prefs.kastleWorkDays)}
            |work hours: ${prefs.kastleStartTime} to ${prefs.kastleFinishTime} minutes
            |""".trimMargin()
        )
        callback(file)
    }

    /** One ACTION_SEND intent per installed mail app, with the log file attached. */
    fun getFeedbackEmailIntents(activity: Activity, callback: (List<Intent>) -> Unit) = getLogFile { file ->
        val log = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
        // ACTION_SENDTO with mailto: matches apps that handle mail links. Each gets its own
        // ACTION_SEND intent, which can carry the attachment. With no such app the list is empty.
        val mailApps = activity.packageManager.queryIntentActivities(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0)
        callback(mailApps.map { app ->
            Intent(Intent.ACTION_SEND).apply {
                setPackage(app.activityInfo.packageName)
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.kastle_support_email)))
                putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.kastle_feedback_subject))
                putExtra(Intent.EXTRA_STREAM, log)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        })
    }
}
