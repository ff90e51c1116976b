/*
 * Builds the intent navigation for the fragment wrapper activity by delegating to the factory held
 * in huiDeps.
 */
@file:JvmName("FragmentWrapperActivityKt")

package com.ibm.health.ui

import com.ibm.health.common.navigation.android.FragmentDestination
import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.config.huiDeps

fun FragmentWrapperActivityNav(fragmentNav: FragmentDestination?): IntentNav = huiDeps.fragmentWrapperActivity(fragmentNav)
