package com.ibm.health.ui.listeners

import com.google.android.material.tabs.TabLayout

/**
 * Similar to [TabLayout.OnTabSelectedListener] and implementing its interface, it is an empty
 * implementation of the interface not requiring implementors to override method they do not care
 * about.
 */
interface SimpleOnTabSelectedListener : TabLayout.OnTabSelectedListener {
    /**
     * All three bodies are empty, so implementors override only the callbacks they need.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
