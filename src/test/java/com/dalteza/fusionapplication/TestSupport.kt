package com.dalteza.fusionapplication

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the events server stand-in on the port of the app's base URL and waits until it listens. */
fun startEventsServer(): Process {
    val server = ProcessBuilder("node", "stubs/events-server.js", "8080").redirectErrorStream(true).start()
    server.inputStream.bufferedReader().readLine() ?: fail("the events server did not start")
    return server
}

/** Runs the main looper, letting background work post back, until the condition holds. */
fun settle(condition: () -> Boolean = { false }): Boolean {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return true
        Thread.sleep(10)
    }
    return false
}

fun waitFor(what: String, condition: () -> Boolean) {
    if (!settle(condition)) fail("timed out waiting for $what")
}

/** The texts of the shown text views under a view, in order. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
