/*
 * Event and session ids returned by the server for a cancellation.
 */
package com.dalteza.fusionapplication.feature.events.model

data class EventCancellationResponse(val eventID: String, val sessionId: String)
