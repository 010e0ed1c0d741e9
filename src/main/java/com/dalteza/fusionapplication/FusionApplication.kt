/*
 * Hands the application context to KastleUtils at process start, before any screen runs.
 */
package com.dalteza.fusionapplication

import android.app.Application
import com.dalteza.fusionapplication.feature.kastle.KastleUtils

class FusionApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        KastleUtils.init(this)
    }
}
