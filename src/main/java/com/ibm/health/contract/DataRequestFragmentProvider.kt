/*
 * Declares one method that hands back a FragmentNav to navigate to.
 */
package com.ibm.health.contract

import com.ibm.health.common.navigation.android.FragmentNav

interface DataRequestFragmentProvider {
    fun provideDataRequestFragment(): FragmentNav
}
