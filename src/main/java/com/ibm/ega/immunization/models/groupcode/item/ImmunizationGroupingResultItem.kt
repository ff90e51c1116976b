package com.ibm.ega.immunization.models.groupcode.item

import com.ibm.ega.android.common.EgaError

/**
 * Wrapper class for an immunizations grouping result
 */
class ImmunizationGroupingResultItem(
    override val recommended: List<GroupedImmunizations>,
    override val further: List<GroupedImmunizations>,
    override val errors: List<EgaError>
) : ImmunizationGroupingResult
