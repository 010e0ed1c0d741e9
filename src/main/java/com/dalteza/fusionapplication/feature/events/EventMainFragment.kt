/*
 * Fills a tab row from the event_categories array and places an EventsFragment below it, passing
 * on the event id from its arguments. A tab selection is reported to the one registered listener
 * as the tab's text, or as null for the first tab; with no listener set, selections go nowhere.
 * The listener lives only in a field, so it is not restored when the fragment is recreated.
 */
package com.dalteza.fusionapplication.feature.events

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.feature.events.events.EventsFragment
import com.google.android.material.tabs.TabLayout

/** A tab row of event categories above the events of the chosen one. */
class EventMainFragment : Fragment(R.layout.fragment_event_main) {
    interface OnEventCategorySelectedListener {
        fun onEventCategorySelected(category: String?)
    }

    private var categorySelectedListener: OnEventCategorySelectedListener? = null

    fun setEventCategorySelectedListener(listener: OnEventCategorySelectedListener) {
        categorySelectedListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = view.requireViewById<TabLayout>(R.id.categoryTabs)
        // The tabs are added before the listener is attached, so the first tab being selected as
        // it is added reports nothing.
        resources.getStringArray(R.array.event_categories).forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The first tab, All, stands for no category.
                categorySelectedListener?.onEventCategorySelected(if (tab.position == 0) null else tab.text.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Only on a first creation; afterwards the child fragment manager restores the
        // EventsFragment.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(R.id.eventsContainer, EventsFragment.newInstance(arguments?.getString(EVENT_ID), null))
            }
        }
    }

    companion object {
        private const val EVENT_ID = "EventId"

        fun newInstance(eventId: String?) = EventMainFragment().apply { arguments = bundleOf(EVENT_ID to eventId) }
    }
}
