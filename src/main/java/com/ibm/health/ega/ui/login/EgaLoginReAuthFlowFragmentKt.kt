/*
 * Builds an intent that hosts the re-auth login fragment in a wrapper activity.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav

fun EgaLoginReAuthFlowActivityNav(): IntentNav = FragmentWrapperActivityNav(EgaLoginReAuthFlowFragmentNav())
