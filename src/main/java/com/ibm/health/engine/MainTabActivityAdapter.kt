/*
 * Supplies a ViewPager2 with one fragment per embedded tab entry and decorates the matching
 * TabLayout tabs with a title, a "new" badge and spoken text. Replacing tabEntries refreshes every
 * page. decorateTabs keeps exactly one selection listener on the TabLayout, and that listener
 * calls decorateTabs again, so a promoted tab loses its badge while it is selected and shows it
 * again once another tab is chosen.
 */
package com.ibm.health.engine

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.ibm.health.contract.EmbeddedTabEntry
import com.ibm.health.contract.tabs.FeatureTab
import com.ibm.health.engine.databinding.EngineCustomTabBinding
import com.ibm.health.ui.util.getString
import com.ibm.ibmhealth_ui_common.R as commonR

class MainTabActivityAdapter(
    private val fragmentActivity: FragmentActivity,
) : FragmentStateAdapter(fragmentActivity) {

    var tabEntries: List<EmbeddedTabEntry> = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // The whole list is swapped at once, so a full refresh is used rather than item-level
            // change notifications.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Holds the listener added most recently, so the next decorateTabs call can remove it first
     * instead of stacking duplicate listeners that would each trigger another decoration pass.
     */
    private var onTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    fun decorateTabs(
        tabLayout: TabLayout,
        promotedTabsIds: Set<FeatureTab>
    ) {
        for (i in 0 until tabLayout.tabCount) {
            val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
            if (tab != null) {
                // An existing custom view is reused, so the layout is inflated only the first time
                // a tab is decorated.
                val view =
                    tab.customView ?: EngineCustomTabBinding.inflate(
                        LayoutInflater.from(fragmentActivity),
                        tabLayout,
                        false
                    ).root.also { tab.customView = it }
                val binding: EngineCustomTabBinding = EngineCustomTabBinding.bind(view)

                binding.customTabText.text = tabEntries.getOrNull(i)?.titleStringRes?.getString()

                // The tab's own text holds the accessibility string, which is the title plus the
                // badge wording when the tab counts as new.
                tab.text = getTalkBackText(i, tabLayout.selectedTabPosition, promotedTabsIds)

                binding.customTabNewBadge.isVisible =
                    isTabAtPositionNew(i, tabLayout.selectedTabPosition, promotedTabsIds)
            }
        }

        val currentListener = onTabSelectedListener
        if (currentListener != null) {
            tabLayout.removeOnTabSelectedListener(currentListener)
        }

        val newListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The selected position has already changed when this runs, so redecorating hides
                // the badge on the newly selected tab.
                decorateTabs(tabLayout, promotedTabsIds)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
        tabLayout.addOnTabSelectedListener(newListener)
        onTabSelectedListener = newListener
    }

    override fun getItemCount(): Int {
        return tabEntries.size
    }

    override fun createFragment(position: Int): Fragment {
        // Throws when the position has no entry, or when the entry produces no tab or fragment.
        return tabEntries.getOrNull(position)?.createTab()?.fragment
            ?: throw IndexOutOfBoundsException("There is no tab for this index")
    }

    fun getTalkBackText(
        position: Int,
        selectedTabPosition: Int,
        promoted: Set<FeatureTab>
    ): CharSequence? {
        val isTabNew = isTabAtPositionNew(position, selectedTabPosition, promoted)
        val newBadgeText: String =
            commonR.string.hui_timeline_entry_newbadge_common.getString()
        // For example, a new tab titled "Records" yields "Records, " followed by the badge text.
        // The result is null when the position has no entry or the entry has no title resource.
        return tabEntries.getOrNull(position)?.titleStringRes?.getString()?.plus(
            if (isTabNew) ", $newBadgeText" else ""
        )
    }

    /**
     * The tag is "f" followed by the position, which matches the tag FragmentStateAdapter uses
     * while item ids equal positions, as the default getItemId does here.
     */
    fun getCurrentFragment(position: Int) =
        fragmentActivity.supportFragmentManager.findFragmentByTag("f${position}")

    fun isTabAtPositionNew(
        tabPosition: Int,
        selectedTabPosition: Int,
        promoted: Set<FeatureTab>
    ): Boolean = promoted.containsTabEntryAtPosition(tabPosition) &&
            tabPosition != selectedTabPosition

    fun Set<FeatureTab>.containsTabEntryAtPosition(
        position: Int
    ): Boolean {
        // An empty set, or a position with no entry (which gives a null identifier), returns
        // false.
        forEach {
            val engineTab = tabEntries.getOrNull(position)?.identifier
            if (it == engineTab) return true
        }
        return false
    }
}
