/*
 * Pager adapter backed by an in-memory list of pages appended through addFragment. clearFragments
 * removes the manager's share fragments but leaves that list unchanged.
 */
package com.ibm.health.ega.ui.medication.plan.share

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ibm.health.ega.ui.medication.plan.share.fragments.MedicationPlanShareFragment

/**
 * Behavior 1 resumes only the page currently shown.
 */
class MedicationPlanShareViewPagerAdapter(private val fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

    private val fragmentList = arrayListOf<Fragment>()

    fun addFragment(fragment: Fragment) = fragmentList.add(fragment)

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount(): Int = fragmentList.size

    fun clearFragments() {
        // commitAllowingStateLoss lets the removal commit even after state is saved, at the risk
        // of losing it on restore.
        fm.beginTransaction().also {
            fm
                .fragments
                .forEach { fragment ->
                    if (fragment is MedicationPlanShareFragment)
                        it.remove(fragment)
                }

        }.commitAllowingStateLoss()
    }
}
