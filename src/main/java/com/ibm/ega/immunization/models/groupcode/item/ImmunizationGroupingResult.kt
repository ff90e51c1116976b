/*
 * Shared shape of a grouping result: recommended groups, further groups, and a list of errors.
 */
package com.ibm.ega.immunization.models.groupcode.item

import com.ibm.ega.android.common.EgaError

interface ImmunizationGroupingResult {
    val recommended: List<GroupedImmunizations>
    val further: List<GroupedImmunizations>
    val errors: List<EgaError>
}
