/*
 * Hosts the app's two top-level screens in one container. onCreate inflates the layout, builds one
 * home fragment and one about fragment, and shows home first. It then swaps between the two
 * whenever a bottom navigation item is picked, reusing the same two fragment instances on every
 * switch.
 */
package com.norvinor.rule

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.norvinor.rule.fragment.AboutFragment
import com.norvinor.rule.fragment.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {

    private lateinit var fragmentManager: FragmentManager
    private lateinit var homeFragment: HomeFragment
    private lateinit var aboutFragment: AboutFragment

    /**
     * Each call replaces whatever fragment is in the container and commits asynchronously, so
     * fragmentManager must be set before the first call.
     */
    private fun showFragment(f: Fragment) {
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_container, f)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        fragmentManager = supportFragmentManager
        homeFragment = HomeFragment()
        aboutFragment = AboutFragment()
        showFragment(homeFragment)

        findViewById<BottomNavigationView>(R.id.bottom_nav).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    showFragment(homeFragment)
                }

                R.id.navigation_about -> {
                    showFragment(aboutFragment)
                }
            }
            // Returning true marks the tapped item as selected, even for an id the when leaves
            // unhandled.
            true
        }
    }

}
