/*
 * Shows a refreshable list of events for an optional category and opens event details, either for
 * an event id passed in the arguments or for each value sent on the view model's event stream.
 * newInstance stores the arguments, and onCreate reads them, registers with a parent
 * EventMainFragment for category changes and subscribes to three LiveData sources. onViewCreated
 * sets up the list view and then either posts the details screen or loads events. Loading goes
 * through Utility.ifNetworkConnected before asking the view model. Cancellations shared through
 * the activity-scoped view model reset the matching sessions in the kept list, which is then
 * redrawn.
 */
package com.dalteza.fusionapplication.feature.events.events

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.common.EventsEmptyState
import com.dalteza.fusionapplication.common.base.CbreFragment
import com.dalteza.fusionapplication.customview.SpaceItemDecoration
import com.dalteza.fusionapplication.data.model.Resource
import com.dalteza.fusionapplication.databinding.FragmentContentBinding
import com.dalteza.fusionapplication.feature.events.EventCancellationViewModel
import com.dalteza.fusionapplication.feature.events.EventMainFragment
import com.dalteza.fusionapplication.feature.events.details.EventDetailsFragment
import com.dalteza.fusionapplication.feature.events.events.model.EventAdapterItem
import com.dalteza.fusionapplication.feature.events.model.EventCancellationResponse
import com.dalteza.fusionapplication.utility.Utility
import com.dalteza.fusionapplication.utility.extensions.inset
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EventsFragment : CbreFragment(R.layout.fragment_content),
    EventMainFragment.OnEventCategorySelectedListener {

    /**
     * Holds the last list shown by presentEventList, and observeOnCancellation edits its sessions
     * in place and redraws from it.
     */
    private var eventList: List<EventAdapterItem> = mutableListOf()

    /**
     * Scoped to the activity, so a cancellation made elsewhere in the same activity reaches this
     * fragment.
     */
    private val eventCancellationViewModel: EventCancellationViewModel by activityViewModels()

    private val binding by viewBinding(FragmentContentBinding::bind)

    private val viewModel: EventsViewModel by viewModels()

    /**
     * Cleared in onViewCreated once details are opened, so a later view creation loads the list
     * instead.
     */
    private var eventId: String? = null

    private var category: String? = null

    companion object {

        @JvmStatic
        fun newInstance(eventId: String?, category: String?): EventsFragment {
            val eventsFragment = EventsFragment()
            eventsFragment.arguments = bundleOf(EVENT_ID to eventId, CATEGORY_KEY to category)
            return eventsFragment
        }

        private const val EVENT_ID = "EventId"

        private const val CATEGORY_KEY = "category"
    }

    private val emptyState by lazy { EventsEmptyState(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            eventId = it.getString(EVENT_ID)
            category = it.getString(CATEGORY_KEY)
        }

        (parentFragment as? EventMainFragment)?.setEventCategorySelectedListener(this)

        // These observers use the fragment as lifecycle owner and are registered once per fragment
        // instance.
        eventCancellationViewModel.cancelledEvent.observe(this, ::observeOnCancellation)

        viewModel.state.observe(this, ::handleState)

        viewModel.event.observe(this) {
            EventDetailsFragment.newInstance(it).display(requireActivity())
        }
    }

    private fun handleState(state: Resource<List<EventAdapterItem>>) {
        when (state) {
            is Resource.Failure -> {
                handleFailure(state.throwable)
            }

            is Resource.Loading -> {
                showLoading()
            }

            is Resource.Success -> {
                // A success with no items shows the empty state rather than a blank list.
                if (state.data.isNotEmpty()) {
                    presentEventList(state.data)
                } else {
                    presentEmptyState()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentView.setItemDecorator(SpaceItemDecoration())

        binding.contentView.onRefresh { getEvents() }

        binding.contentView.inset(activityBottomNavigationHeight)

        // an event id passed in the arguments opens its details once the view is created
        eventId?.let { id ->
            eventId = null
            // The display is deferred until the view's message queue runs, and it is skipped if
            // the fragment is no longer attached to an activity by then.
            view.post {
                activity?.let {
                    EventDetailsFragment.newInstance(id).display(requireActivity())
                }
            }
        } ?: getEvents()
    }

    private fun getEvents() {
        Utility.ifNetworkConnected(context) {
            viewModel.getEvents(category)
        }
    }

    private fun presentEventList(items: List<EventAdapterItem>) {
        eventList = items
        binding.contentView.withItems(items)
        // Each new result, whether from a refresh or a category change, starts at the first item.
        binding.contentView.recyclerView.scrollToPosition(0)
    }

    override fun onEventCategorySelected(category: String?) {
        this.category = category
        getEvents()
    }

    private fun presentEmptyState() {
        binding.contentView.setEmptyState(emptyState)
        // Tapping the empty state's action asks fragmentRouter to go home, and nothing happens if
        // the router is null.
        binding.contentView.emptyStateListener {
            fragmentRouter?.startFragmentHome()
        }
    }

    override fun showLoading() {
        binding.contentView.withSkeletonLoader(R.layout.item_event)
    }

    private fun observeOnCancellation(cancel: EventCancellationResponse) {
        // The view is emptied first so that it redraws from the list after the in-place edits
        // below.
        binding.contentView.withItems(emptyList())

        eventList.forEach { event ->
            if (event.itemId == cancel.eventID) {
                event.sessionList?.forEach { session ->
                    if (session.sessionId == cancel.sessionId) {
                        session.soldOut = false
                        // For example, a cancellation with eventID E1 and sessionId S2 marks only
                        // session S2 of event E1 as not sold out and not booked by the user.
                        session.userBooked = "0"
                    }
                }
            }
        }

        // With no event id the whole list is shown again, and otherwise only the items whose
        // itemId equals it are shown.
        if (eventId.isNullOrEmpty()) {
            binding.contentView.withItems(eventList)
        } else {
            binding.contentView.withItems(eventList.filter { it.itemId == eventId })
        }
    }
}
