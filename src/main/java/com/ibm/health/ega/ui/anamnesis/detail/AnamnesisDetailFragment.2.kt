package com.ibm.health.ega.ui.anamnesis.detail

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav

/**
 * Wraps the fragment nav so the detail screen launches as an activity.
 */
fun AnamnesisDetailActivityNav(): IntentNav =
    FragmentWrapperActivityNav(AnamnesisDetailNav())
