/*
 * Loads one event on a background thread and lists each session as a row of time and status, with
 * a cancel button when the user booked it. Cancelling goes through the activity-scoped
 * EventCancellationViewModel; an answer naming this event reloads it, and the rows are rebuilt.
 * Results reach the views only while the fragment still has a view.
 */
package com.dalteza.fusionapplication.feature.events.details

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.customview.CustomBottomSheet
import com.dalteza.fusionapplication.feature.events.EventCancellationViewModel
import com.dalteza.fusionapplication.feature.events.EventsRepository
import com.dalteza.fusionapplication.feature.events.model.Event
import com.google.android.material.button.MaterialButton
import kotlin.concurrent.thread

/** An event's details and sessions; a booked session can be cancelled here. */
class EventDetailsFragment : CustomBottomSheet(R.layout.fragment_event_details) {
    private val eventCancellationViewModel: EventCancellationViewModel by activityViewModels()

    /**
     * newInstance always sets the id; the !! throws if the fragment was made without it.
     */
    private val eventId get() = requireArguments().getString(EVENT_ID)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The server's answer to a cancellation is the latest state, so the event is loaded again.
        eventCancellationViewModel.cancelledEvent.observe(viewLifecycleOwner) { if (it.eventID == eventId) load() }
        load()
    }

    private fun load() {
        // Read before the thread starts, since requireContext and requireArguments throw once the
        // fragment is detached, which can happen while the request runs.
        val repository = EventsRepository(requireContext())
        val id = eventId
        thread {
            val result = runCatching { repository.getEvent(id) }
            // view is checked again inside the posted action because it can be destroyed between
            // posting and running.
            view?.post { if (view != null) result.fold(::show) { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() } }
        }
    }

    private fun show(event: Event) {
        val view = requireView()
        view.requireViewById<TextView>(R.id.detailsTitle).text = event.title
        view.requireViewById<TextView>(R.id.detailsDate).text = event.date
        view.requireViewById<TextView>(R.id.detailsDescription).text = event.description
        val sessions = view.requireViewById<LinearLayout>(R.id.detailsSessions)
        // Cleared first so that a reload replaces the session rows instead of adding to them.
        sessions.removeAllViews()
        event.sessions.forEach { session ->
            val booked = session.userBooked == "1"
            // Booked wins over sold out, so a booked session that is marked sold out still shows
            // as booked and keeps its button.
            val status = getString(if (booked) R.string.event_booked else if (session.soldOut) R.string.event_sold_out else R.string.event_available)
            sessions.addView(LinearLayout(context).apply {
                addView(TextView(context).apply { text = "${session.time} · $status" }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                if (booked) addView(MaterialButton(context).apply {
                    setText(R.string.event_cancel)
                    setOnClickListener {
                        // Disabled at once so further taps send no second request; a matching
                        // answer reloads the event and rebuilds the rows.
                        isEnabled = false
                        eventCancellationViewModel.cancel(event.id, session.sessionId)
                    }
                })
            })
        }
    }

    override fun getRootView() = requireView() as CoordinatorLayout

    companion object {
        private const val EVENT_ID = "EventId"

        fun newInstance(id: String) = EventDetailsFragment().apply { arguments = bundleOf(EVENT_ID to id) }
    }
}
