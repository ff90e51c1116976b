/*
 * Holds a grouping result whose recommended and further groups each carry a status and due date,
 * plus any errors.
 */
package com.ibm.ega.immunization.models.groupcode.item

import com.ibm.ega.android.common.EgaError

data class GroupedImmunizationStatus(
    override val recommended: List<ImmunizationStatusGroup>,
    override val further: List<ImmunizationStatusGroup>,
    override val errors: List<EgaError>
) : ImmunizationGroupingResult
