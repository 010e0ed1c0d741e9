/*
 * Drives MainActivity against the local events server from startEventsServer, which each test
 * starts fresh and stops afterwards, covering the events list, its category tabs, refresh, the
 * empty state, failures and the details screen. Each shown row is flattened to its visible texts,
 * so a row compares as a list of strings. Every wait goes through settle or waitFor, which run the
 * main looper until background loads have posted their results.
 */
package com.dalteza.fusionapplication.feature.events

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalteza.fusionapplication.MainActivity
import com.dalteza.fusionapplication.R
import com.dalteza.fusionapplication.feature.events.details.EventDetailsFragment
import com.dalteza.fusionapplication.feature.home.HomeFragment
import com.dalteza.fusionapplication.settle
import com.dalteza.fusionapplication.startEventsServer
import com.dalteza.fusionapplication.texts
import com.dalteza.fusionapplication.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    private lateinit var server: Process
    private lateinit var activity: MainActivity

    @Before
    fun startServer() {
        server = startEventsServer()
    }

    @After
    fun stopServer() {
        server.destroy()
        // Waiting for the exit frees the port before the next test starts; tests that stop the
        // server early get a second call here, which has no further effect on an exited process.
        server.waitFor()
    }

    private fun launch(intent: Intent? = null) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun openEvents() {
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navEvents
        // Selecting the item only starts the fragment swap, so this waits until the list view
        // exists.
        settle { activity.findViewById<View>(R.id.recyclerView) != null }
    }

    private val list get() = activity.requireViewById<RecyclerView>(R.id.recyclerView)

    /**
     * childCount counts only the rows laid out, so this gives the visible rows, each as its
     * non-blank texts.
     */
    private fun rows() = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    private fun selectCategory(position: Int) =
        activity.requireViewById<TabLayout>(R.id.categoryTabs).run { selectTab(getTabAt(position)) }

    private fun details() = activity.supportFragmentManager.findFragmentByTag(EventDetailsFragment::class.java.name)

    private fun detailsTexts() = details()?.view?.let(::texts).orEmpty()

    @Test
    fun listsAllEventsThenTheChosenCategoryAndReloadsOnRefresh() {
        launch()
        openEvents()
        // The first tab shows every event, three of them.
        waitFor("all events") { list.adapter!!.itemCount == 3 }
        selectCategory(1)
        waitFor("the workshops") { rows() == listOf(listOf("Pottery for beginners", "2027-01-12", "Booked"), listOf("Coffee tasting", "2027-01-19", "Sold out")) }

        stopServer()
        val refresh = activity.requireViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun emptyCategoryShowsTheEmptyStateWhoseActionGoesHome() {
        launch()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HomeFragment)
        openEvents()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is EventMainFragment)
        // Category tab 3 is expected to have no events, so the list gives way to the empty state.
        selectCategory(3)
        waitFor("the empty state") { activity.requireViewById<View>(R.id.emptyState).isShown }
        assertEquals(listOf("No events", "There are no events in this category yet.", "Go to home"), texts(activity.requireViewById(R.id.emptyState)))
        activity.requireViewById<View>(R.id.emptyAction).performClick()
        settle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HomeFragment)
    }

    @Test
    fun serverFailureIsShown() {
        // Stopping the server before launch makes the first load hit a closed port, and that error
        // text is expected to reach the toast.
        stopServer()
        launch()
        openEvents()
        waitFor("the failure") { ShadowToast.getTextOfLatestToast()?.contains("Connection refused") == true }
    }

    @Test
    fun tappingAnEventOpensItsDetailsWhereCancellingUpdatesTheRow() {
        launch()
        openEvents()
        waitFor("the list") { rows().isNotEmpty() }
        list.getChildAt(0).performClick()
        waitFor("the details") { "Shape your first bowl with a local potter." in detailsTexts() }
        assertEquals(listOf("Pottery for beginners", "2027-01-12", "Shape your first bowl with a local potter.", "10:00 · Booked", "Cancel", "14:00 · Available"), detailsTexts())

        // Each session row is a group whose second child is its Cancel button, matching the order
        // 10:00 · Booked then Cancel in the texts above.
        val firstSession = details()!!.requireView().requireViewById<ViewGroup>(R.id.detailsSessions).getChildAt(0) as ViewGroup
        firstSession.getChildAt(1).performClick()
        // After cancelling, the first row loses its status text and keeps only its title and date.
        waitFor("the cancelled row") { rows()[0] == listOf("Pottery for beginners", "2027-01-12") }
        waitFor("the details without Cancel") { "Cancel" !in detailsTexts() }
    }

    @Test
    fun eventIdAtStartOpensItsDetails() {
        // The EventId extra names e3, so the details open at start without touching the list.
        launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("EventId", "e3"))
        waitFor("the details") { "Rooftop yoga" in detailsTexts() }
    }

    @Test
    @Suppress("DEPRECATION")
    fun withoutAConnectionNoRequestIsMade() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's connectivity shadow now reports no active network for the rest of this
        // test.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        launch()
        openEvents()
        // The wait stops early only if rows appear; otherwise it runs all its rounds before the
        // count is checked to be zero.
        settle { list.childCount > 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
