/*
 * Reads and writes the app's settings in one private preferences file: a flag per permission,
 * keyed by the permission's name, and the Kastle settings. Each getter falls back to a default
 * when its key is missing. Each setter writes through edit, which applies asynchronously rather
 * than committing.
 */
package com.dalteza.fusionapplication.common.base

import android.content.Context
import androidx.core.content.edit

class SharedPrefWrapper(context: Context) {
    private val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** Whether the permission was asked for, or null when that was never recorded. */
    fun hasPermissionRequested(permission: String): Boolean? =
        if (prefs.contains(permission)) prefs.getBoolean(permission, false) else null

    /**
     * Once a value is stored, hasPermissionRequested returns it instead of null.
     */
    fun requestedPermission(permission: String, requested: Boolean) = prefs.edit { putBoolean(permission, requested) }

    /**
     * Sound and vibrate both default to on.
     */
    var kastleSound: Boolean
        get() = prefs.getBoolean(KASTLE_SOUND, true)
        set(value) = prefs.edit { putBoolean(KASTLE_SOUND, value) }

    var kastleVibrate: Boolean
        get() = prefs.getBoolean(KASTLE_VIBRATE, true)
        set(value) = prefs.edit { putBoolean(KASTLE_VIBRATE, value) }

    /** The unlock range, 0 (near) to 8 (far). */
    var kastleRange: Int
        get() = prefs.getInt(KASTLE_RANGE, 4)
        set(value) = prefs.edit { putInt(KASTLE_RANGE, value) }

    /** One bit a work day, Monday the lowest; Monday to Friday by default. */
    var kastleWorkDays: Int
        get() = prefs.getInt(KASTLE_WORK_DAYS, 0b0011111)
        set(value) = prefs.edit { putInt(KASTLE_WORK_DAYS, value) }

    /** Minutes since midnight. */
    var kastleStartTime: Int
        get() = prefs.getInt(KASTLE_START_TIME, 9 * 60)
        set(value) = prefs.edit { putInt(KASTLE_START_TIME, value) }

    /**
     * Also minutes since midnight; the default 17 * 60 = 1020 is 5 PM, against 540 (9 AM) for the
     * start.
     */
    var kastleFinishTime: Int
        get() = prefs.getInt(KASTLE_FINISH_TIME, 17 * 60)
        set(value) = prefs.edit { putInt(KASTLE_FINISH_TIME, value) }

    /**
     * Null when no PIN is saved; putString with null removes the key, so setting null clears the
     * PIN.
     */
    var kastlePin: String?
        get() = prefs.getString(KASTLE_PIN, null)
        set(value) = prefs.edit { putString(KASTLE_PIN, value) }

    private companion object {
        const val KASTLE_SOUND = "kastle_sound"
        const val KASTLE_VIBRATE = "kastle_vibrate"
        const val KASTLE_RANGE = "kastle_range"
        const val KASTLE_WORK_DAYS = "kastle_work_days"
        const val KASTLE_START_TIME = "kastle_start_time"
        const val KASTLE_FINISH_TIME = "kastle_finish_time"
        const val KASTLE_PIN = "kastle_pin"
    }
}
