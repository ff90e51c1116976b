/*
 * Hosts one fragment destination passed through the intent: the Nav arguments name this activity
 * as their target, and onCreate pushes the carried destination onto the inherited navigator.
 */
package com.ibm.health.ui

import android.os.Bundle
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentDestination
import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.common.navigation.android.getArgs
import kotlinx.parcelize.Parcelize

class FragmentWrapperActivity : CommonBaseActivity() {

    private val nav by lazy {
        getArgs<Nav>().fragmentNav
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The push is skipped on recreation or when the navigator already holds entries, and a
        // null destination pushes nothing.
        if (savedInstanceState == null && navigator.isEmpty()) {
            nav?.let {
                navigator.push(it)
            }
        }
    }

    @Parcelize
    data class Nav(val fragmentNav: FragmentDestination?) : IntentNav(FragmentWrapperActivity::class), Parcelable
}
