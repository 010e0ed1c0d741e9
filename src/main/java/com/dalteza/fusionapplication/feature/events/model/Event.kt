/*
 * Builds events and their sessions from the server's JSON objects. Every field except description
 * is required: getString, getBoolean and getJSONArray throw JSONException when a key is missing,
 * while optString reads a missing description without throwing.
 */
package com.dalteza.fusionapplication.feature.events.model

import org.json.JSONObject

class Event(val id: String, val title: String, val date: String, val description: String, val sessions: List<EventSession>) {
    companion object {
        fun fromJson(json: JSONObject): Event {
            val sessions = json.getJSONArray("sessions")
            return Event(json.getString("id"), json.getString("title"), json.getString("date"), json.optString("description"),
                List(sessions.length()) { EventSession.fromJson(sessions.getJSONObject(it)) })
        }
    }
}

/** A session of an event; userBooked is "1" when the user booked it. */
class EventSession(val sessionId: String, val time: String, var soldOut: Boolean, var userBooked: String) {
    companion object {
        /**
         * getBoolean also accepts the strings "true" and "false".
         */
        fun fromJson(json: JSONObject) =
            EventSession(json.getString("sessionId"), json.getString("time"), json.getBoolean("soldOut"), json.getString("userBooked"))
    }
}
