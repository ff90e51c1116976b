package com.ibm.health.engine.settings.security

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

/**
 * Parcelize lets this navigation target travel in a Bundle so it can open
 * SecurityInformationFragment.
 */
@Parcelize
class SecurityInformationFragmentNav : FragmentNav(SecurityInformationFragment::class)
