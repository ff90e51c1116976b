/*
 * Lets the legal information screen be started as an activity by wrapping its fragment nav.
 */
@file:JvmName("LegalInformationFragmentKt")

package com.ibm.health.engine.settings.legal

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav

public fun LegalInformationActivityNav(): IntentNav = FragmentWrapperActivityNav(LegalInformationFragmentNav())
