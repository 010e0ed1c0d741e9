/*
 * Hosts the bottom navigation and replaces the fragment container with the home or events screen
 * on each item selection. Setting selectedItemId in code runs the same listener, so the first
 * screen and startFragmentHome take the same path as a user tap. A launch intent with an EventId
 * opens on the events tab.
 */
package com.dalteza.fusionapplication

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.dalteza.fusionapplication.common.base.FragmentRouter
import com.dalteza.fusionapplication.feature.events.EventMainFragment
import com.dalteza.fusionapplication.feature.home.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity(), FragmentRouter {
    private lateinit var bottomNavigation: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNavigation = requireViewById(R.id.bottomNavigation)
        bottomNavigation.setOnItemSelectedListener { item ->
            supportFragmentManager.commit {
                replace(R.id.fragmentContainer, if (item.itemId == R.id.navEvents) {
                    // The event id of the launch intent is handed on once, to the first events screen.
                    EventMainFragment.newInstance(intent.getStringExtra(EVENT_ID).also { intent.removeExtra(EVENT_ID) })
                } else {
                    HomeFragment()
                })
            }
            true
        }
        // Only on a first start: after recreation the fragment manager has already restored the
        // shown fragment, and selecting again would replace it.
        if (savedInstanceState == null) {
            bottomNavigation.selectedItemId = if (intent.hasExtra(EVENT_ID)) R.id.navEvents else R.id.navHome
        }
    }

    override fun startFragmentHome() {
        bottomNavigation.selectedItemId = R.id.navHome
    }

    companion object {
        const val EVENT_ID = "EventId"
    }
}
