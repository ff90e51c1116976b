/*
 * Builds the edit navigation by reusing the optionals screen navigation, passing false and the
 * entry id.
 */
package com.ibm.health.ega.ui.immunization.edit

import com.ibm.health.ega.ui.immunization.entryflow.optionals.ImmunizationOptionalsFragmentNav

internal fun ImmunizationEditBottomSheetNav(entryId: String) =
        ImmunizationOptionalsFragmentNav(false, entryId)
