/*
 * Turns a sick-leave condition into a sortable entry. Its contained practitioner and organization
 * are converted to resources by new converter instances and wrapped as Right values.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.right

import com.ibm.ega.android.communication.converter.ContainedToResourceOrganizationConverter
import com.ibm.ega.android.communication.converter.ContainedToResourcePractitionerConverter
import com.ibm.ega.android.communication.models.items.condition.ConditionSickLeave

internal object ConditionSortInfoMapper : (ConditionSickLeave) -> GeneratePractitionersUseCase.PractitionerInfoSortDate {
    /**
     * A missing practitioner or organization becomes null rather than a Left. The date is
     * sortDate, falling back to creationDate, and it is null when meta or both dates are absent.
     */
    override fun invoke(p1: ConditionSickLeave) =
        GeneratePractitionersUseCase.PractitionerInfoSortDate(
            p1.practitioner?.let { ContainedToResourcePractitionerConverter().to(it) }?.right(),
            p1.organization?.let { ContainedToResourceOrganizationConverter().to(it) }?.right(),
            p1.meta?.sortDate ?: p1.meta?.creationDate
        )
}
