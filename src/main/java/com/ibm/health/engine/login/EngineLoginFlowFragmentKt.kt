/*
 * Wraps the login flow fragment in a fragment wrapper activity as an intent navigation.
 */
@file:JvmName("EngineLoginFlowFragmentKt")

package com.ibm.health.engine.login

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav

fun LoginFlowActivityNav(displayOnBoarding: Boolean, isReAuth: Boolean): IntentNav {
    // The arguments are positional: displayOnBoarding becomes showOnBoarding, and isReAuth becomes
    // reAuth.
    return FragmentWrapperActivityNav(
        EngineLoginFlowFragmentNav(
            displayOnBoarding,
            isReAuth
        )
    )
}
