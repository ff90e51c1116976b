/*
 * Common view of one immunization group: the group, its immunizations, and an activity definition
 * that may be absent.
 */
package com.ibm.ega.immunization.models.groupcode.item

import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.immunization.models.immunization.Immunization

interface GroupedImmunizations {
    val group: ImmunizationGroup
    val immunizations: List<Immunization>
    val activityDefinition: ActivityDefinition?
}
