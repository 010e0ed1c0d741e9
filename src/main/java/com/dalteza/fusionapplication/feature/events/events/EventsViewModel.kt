/*
 * Loads a category's events on a new thread and exposes them as a Resource: Loading at once, then
 * Success with one row item per event, or Failure with the exception. A tap on any row sets event
 * to that row's id.
 */
package com.dalteza.fusionapplication.feature.events.events

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalteza.fusionapplication.data.model.Resource
import com.dalteza.fusionapplication.feature.events.EventsRepository
import com.dalteza.fusionapplication.feature.events.events.model.EventAdapterItem
import kotlin.concurrent.thread

class EventsViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = EventsRepository(application)
    private val mutableState = MutableLiveData<Resource<List<EventAdapterItem>>>()
    private val mutableEvent = MutableLiveData<String>()

    val state: LiveData<Resource<List<EventAdapterItem>>> = mutableState

    /** The id of the event tapped last. */
    val event: LiveData<String> = mutableEvent

    fun getEvents(category: String?) {
        // Set with value, not postValue, so getEvents must be called on the main thread, and
        // observers see Loading before the thread starts.
        mutableState.value = Resource.Loading
        thread {
            mutableState.postValue(
                try {
                    Resource.Success(repository.getEvents(category).map { EventAdapterItem(it, mutableEvent::setValue) })
                } catch (e: Exception) {
                    Resource.Failure(e)
                }
            )
        }
    }
}
