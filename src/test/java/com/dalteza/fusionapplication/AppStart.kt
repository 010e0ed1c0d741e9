package com.dalteza.fusionapplication

import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Not a test: starts the app in its host, Robolectric, against the events server stand-in and prints
 * what the screen shows. `mvn -B test -Dtest=AppStart [-DEventId=e1]`
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = startEventsServer()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            System.getProperty("EventId")?.let { intent.putExtra(MainActivity.EVENT_ID, it) }
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            settle { ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it).size > 2 } == true }
            println("screen: " + texts(activity.window.decorView))
            ShadowDialog.getLatestDialog()?.let { println("sheet: " + texts(it.window!!.decorView)) }
        } finally {
            server.destroy()
        }
    }
}
