/*
 * Compares two entries by sort date with the arguments reversed. compareValues treats null as
 * smallest, so entries without a date come last.
 */
package com.ibm.ega.android.practitioner.usecase

// orders by sort date, newest first
internal class DistinctPractitionerInfoDateComparator<T> : java.util.Comparator<Any?> {
    /**
     * Both arguments are cast, so any other type throws ClassCastException.
     */
    override fun compare(a: Any?, b: Any?) =
        compareValues((b as GeneratePractitionersUseCase.PractitionerInfoSortDate).sortDateInternal, (a as GeneratePractitionersUseCase.PractitionerInfoSortDate).sortDateInternal)
}
