package com.ibm.ega.immunization.models.groupcode.item

import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.immunization.models.immunization.Immunization

/**
 * Wrapper class for grouped immunizations
 */
data class GroupedImmunizationsItem(
    override val activityDefinition: ActivityDefinition?,
    override val group: ImmunizationGroup,
    override val immunizations: List<Immunization>
) : GroupedImmunizations
