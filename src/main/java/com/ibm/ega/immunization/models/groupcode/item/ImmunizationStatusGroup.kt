/*
 * Adds an immunization status and an optional due date to a group entry. GroupedImmunizationStatus
 * uses these entries for both its recommended and further lists.
 */
package com.ibm.ega.immunization.models.groupcode.item

import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ImmunizationStatus
import com.ibm.ega.immunization.models.immunization.Immunization
import java.time.LocalDate

data class ImmunizationStatusGroup(
    override val group: ImmunizationGroup,
    override val immunizations: List<Immunization>,
    override val activityDefinition: ActivityDefinition?,
    val status: ImmunizationStatus,
    val dueDate: LocalDate?
) : GroupedImmunizations
