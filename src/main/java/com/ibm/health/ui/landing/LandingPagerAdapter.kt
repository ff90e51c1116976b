/*
 * Backs a ViewPager2 with a fixed list of FragmentNav entries, building each page fragment on
 * demand; attachTo sets the adapter on the pager and returns it for chaining.
 */
package com.ibm.health.ui.landing

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ibm.health.common.android.utils.BaseFragmentStateAdapter
import com.ibm.health.common.navigation.android.FragmentNav

/** Makes this the adapter of [pager]. */
fun LandingPagerAdapter.attachTo(pager: ViewPager2): LandingPagerAdapter = apply { pager.adapter = this }

class LandingPagerAdapter(host: Fragment, private val fragments: List<FragmentNav>) :
    BaseFragmentStateAdapter(host) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Builds a new fragment per call; position must index into fragments.
        return (fragments[position]).build()
    }
}
