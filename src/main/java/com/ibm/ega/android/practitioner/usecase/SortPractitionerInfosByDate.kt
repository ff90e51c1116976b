/*
 * Returns a new list ordered newest date first. sortedWith is stable, so entries with equal dates
 * keep their input order, and entries with null dates end up last.
 */
package com.ibm.ega.android.practitioner.usecase

import com.ibm.ega.android.practitioner.models.item.PractitionerInfo

internal object SortPractitionerInfosByDate :
    (List<GeneratePractitionersUseCase.PractitionerInfoSortDate>) -> List<PractitionerInfo> {
    override fun invoke(practitionerInfos: List<GeneratePractitionersUseCase.PractitionerInfoSortDate>) =
        practitionerInfos.sortedWith(Comparator { pi1, pi2 -> compareValues(pi2.sortDateInternal, pi1.sortDateInternal) }) // newer date should be first
}
