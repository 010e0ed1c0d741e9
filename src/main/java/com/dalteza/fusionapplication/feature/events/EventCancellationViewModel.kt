/*
 * Runs each cancellation on its own thread and posts the server's answer to cancelledEvent, which
 * delivers it to observers on the main thread. A call that throws posts nothing, so observers hear
 * only of cancellations that succeeded.
 */
package com.dalteza.fusionapplication.feature.events

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalteza.fusionapplication.feature.events.model.EventCancellationResponse
import kotlin.concurrent.thread

/** Cancels booked sessions; kept in the activity so that every events screen hears of a cancellation. */
class EventCancellationViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = EventsRepository(application)
    private val cancelled = MutableLiveData<EventCancellationResponse>()
    val cancelledEvent: LiveData<EventCancellationResponse> = cancelled

    fun cancel(eventId: String, sessionId: String) {
        // Uses postValue because setValue is allowed only on the main thread.
        thread { runCatching { repository.cancel(eventId, sessionId) }.onSuccess(cancelled::postValue) }
    }
}
