package com.ibm.health.ui.bottomsheet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

internal class PopToOrPresentAction(
  private val popToClass: KClass<*>,
  private val fragment: BaseBottomSheetFragment,
  private val fragmentProvider: () -> Fragment
) : (FragmentManager) -> Unit {
    override fun invoke(fm: FragmentManager) {
        /*
         * if the level from which we want to open the new fragment
         * is already on the back stack, just pop to it
         */
        for (i in 0 until fm.backStackEntryCount) {
            val entry = fm.getBackStackEntryAt(i)
            // Entries are matched by fully qualified class name, so only entries added under that
            // name are found.
            if (entry.name == popToClass.java.name) {
                // also remove it
                fm.popBackStack(
                    popToClass.java.name,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                // The inclusive pop also drops every entry above the match; returning keeps the
                // fallback from presenting a new fragment too.
                return
            }
        }

        /* not found, present new one on bottom sheet */
        fragment.presentOnBottomSheet(fragmentProvider())
    }
}
