/*
 * Extends BaseEvents with callbacks for missing consent or missing consent prerequisites.
 */
package com.ibm.health.ega.ui.immunization.list

import com.ibm.health.common.android.utils.BaseEvents

interface ImmunizationsEvents : BaseEvents {
    fun onConsentNeeded()
    fun onConsentPrerequesitesNeeded()
}
