package com.dalteza.fusionapplication.common

import android.content.Context
import com.dalteza.fusionapplication.R

/** The texts shown when a category has no event. */
class EventsEmptyState(context: Context) {
    val title: CharSequence = context.getText(R.string.events_empty_title)
    val message: CharSequence = context.getText(R.string.events_empty_message)
    val action: CharSequence = context.getText(R.string.events_empty_action)
}
