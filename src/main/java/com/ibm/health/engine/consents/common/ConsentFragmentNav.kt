package com.ibm.health.engine.consents.common

import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.ui.navigation.FragmentNavWithResult
import kotlinx.parcelize.Parcelize

/**
 * Navigation model for the Common TnC fragment
 */
@Parcelize
data class ConsentFragmentNav(
    val consentType: ConsentType
) : FragmentNavWithResult<String>(ConsentFragment::class)
