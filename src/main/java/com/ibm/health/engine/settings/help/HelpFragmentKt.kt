/*
 * Lets the help screen be started as an activity by wrapping its fragment nav.
 */
@file:JvmName("HelpFragmentKt")

package com.ibm.health.engine.settings.help

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav

public fun HelpActivityNav(): IntentNav = FragmentWrapperActivityNav(HelpFragmentNav())
