/*
 * Copies the event's fields when created and fills an item_event row from them on every bind.
 */
package com.dalteza.fusionapplication.feature.events.events.model

import android.view.View
import android.widget.TextView
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.customview.AdapterItem
import com.dalteza.fusionapplication.feature.events.model.Event
import com.dalteza.fusionapplication.feature.events.model.EventSession

/** An event's row: title, date and whether it is booked or sold out; a tap hands its id to onClick. */
class EventAdapterItem(event: Event, private val onClick: (String) -> Unit) : AdapterItem {
    val itemId = event.id
    val title = event.title
    val date = event.date
    val sessionList: List<EventSession>? = event.sessions

    override val layoutId = R.layout.item_event

    override fun bind(view: View) {
        view.requireViewById<TextView>(R.id.eventTitle).text = title
        view.requireViewById<TextView>(R.id.eventDate).text = date
        val sessions = sessionList.orEmpty()
        // Booked comes first. Sold out needs at least one session with every session sold out,
        // since all is true on an empty list. Otherwise null clears any status left over from a
        // reused row.
        view.requireViewById<TextView>(R.id.eventStatus).text = when {
            sessions.any { it.userBooked == "1" } -> view.context.getText(R.string.event_booked)
            sessions.isNotEmpty() && sessions.all { it.soldOut } -> view.context.getText(R.string.event_sold_out)
            else -> null
        }
        // Set on every bind, so a reused row reports its current item's id.
        view.setOnClickListener { onClick(itemId) }
    }
}
