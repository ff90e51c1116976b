package com.ibm.health.ui.landing

import androidx.fragment.app.Fragment
import com.ibm.health.common.android.utils.BaseFragmentStateAdapter
import com.ibm.health.common.navigation.android.FragmentNav

class LandingPagerAdapter(host: Fragment, private val fragments: List<FragmentNav>) :
    BaseFragmentStateAdapter(host) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Each position uses the FragmentNav at the same index, so the page order follows the list
     * order.
     */
    override fun createFragment(position: Int): Fragment {
        return (fragments[position]).build()
    }
}
