/*
 * Inflates the generated bindings of three bottom sheets in a live MainActivity, checking that
 * their views are found, that attaching adds the root to the parent and that every list is
 * vertical; it also checks that binding a view without the required children fails with a message
 * naming the first missing id.
 */
package com.dalteza.fusionapplication.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalteza.fusionapplication.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    @Test
    fun eachBindingInflatesAllItsViews() {
        val parent = FrameLayout(activity)
        // Passing true attaches the inflated root to parent, which the next line checks.
        val filter = BottomSheetFilterBinding.inflate(inflater, parent, true)
        assertSame(parent, filter.root.parent)
        assertEquals("Done", filter.doneBtn.text.toString())
        val links = BottomSheetExternalLinksBinding.inflate(inflater)
        val settings = BottomSheetMobileAccessSettingsBinding.inflate(inflater)
        assertSame(settings.root, settings.closeBtn.parent)
        for (list in listOf(filter.filterListView, links.recyclerview, settings.settingsList)) {
            assertEquals(LinearLayoutManager.VERTICAL, (list.layoutManager as LinearLayoutManager).orientation)
        }
        assertSame(links.root, links.recyclerview.parent)
        // An empty CoordinatorLayout lacks every child, and the message is expected to name
        // doneBtn as the lookup that failed.
        val missing = assertThrows(NullPointerException::class.java) { BottomSheetFilterBinding.bind(CoordinatorLayout(activity)) }
        assertEquals("Missing required view with ID: com.dalteza.fusionapplication:id/doneBtn", missing.message)
    }
}
