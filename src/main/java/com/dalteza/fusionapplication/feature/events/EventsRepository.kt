/*
 * Builds each path under the events_base_url string, URL-encoding every id or category, and turns
 * the JSON body into Event objects or a cancellation answer. All three public calls go through
 * request, so a non-200 status, a network error or malformed JSON reaches the caller as an
 * exception.
 */
package com.dalteza.fusionapplication.feature.events

import android.content.Context
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.feature.events.model.Event
import com.dalteza.fusionapplication.feature.events.model.EventCancellationResponse
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Calls the events server; every call blocks, so it runs off the main thread. */
class EventsRepository(context: Context) {
    private val baseUrl = context.getString(R.string.events_base_url)

    /** The events of a category, or all of them for a null category. */
    fun getEvents(category: String?): List<Event> {
        // A category such as "Art & Design" is encoded as Art+%26+Design, so its spaces and
        // ampersand cannot split the query.
        val events = JSONArray(request("events" + (category?.let { "?category=" + URLEncoder.encode(it, "UTF-8") } ?: "")))
        return List(events.length()) { Event.fromJson(events.getJSONObject(it)) }
    }

    fun getEvent(id: String) = Event.fromJson(JSONObject(request("events/${URLEncoder.encode(id, "UTF-8")}")))

    fun cancel(eventId: String, sessionId: String): EventCancellationResponse {
        val path = "events/${URLEncoder.encode(eventId, "UTF-8")}/sessions/${URLEncoder.encode(sessionId, "UTF-8")}/cancel"
        val answer = JSONObject(request(path, "POST"))
        return EventCancellationResponse(answer.getString("eventID"), answer.getString("sessionId"))
    }

    private fun request(path: String, method: String = "GET"): String {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            // Only 200 counts as success; any other code, 201 and 204 included, throws before the
            // body is read.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("${connection.responseCode} ${connection.responseMessage}")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Runs on success and on throw alike, so the connection is released either way.
            connection.disconnect()
        }
    }
}
