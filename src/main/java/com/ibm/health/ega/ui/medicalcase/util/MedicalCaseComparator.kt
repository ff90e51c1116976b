package com.ibm.health.ega.ui.medicalcase.util

import com.ibm.ega.medicalcase.models.item.MedicalCase

import java.util.Collections

import kotlin.comparisons.compareValues

class MedicalCaseComparator : Comparator<MedicalCase> {

    companion object {
        private val ENTRY_COMPARATOR = MedicalCaseEntryComparator()
    }

    // Cases without entries are ordered by name; otherwise by their newest entry, newest first.
    override fun compare(self: MedicalCase?, other: MedicalCase?): Int {
        // Null when the case or its entry list is null, so such cases skip both size checks.
        val firstListSize = self?.medicalCaseEntries?.size
        val secondListSize = other?.medicalCaseEntries?.size

        return if (firstListSize == 0 && secondListSize == 0) {
            (self?.name ?: "").compareTo(other?.name ?: "")
        } else if (firstListSize == 0 || secondListSize == 0) {
            // A case with no entries sorts before one with entries; a null size sorts lowest.
            compareValues(firstListSize, secondListSize)

        } else {
            val firstList = (self?.medicalCaseEntries ?: mutableListOf())
            val secondList = (other?.medicalCaseEntries ?: mutableListOf())

            // Reorders the returned entry lists in place, newest entry first.
            Collections.sort(firstList, ENTRY_COMPARATOR)
            Collections.sort(secondList, ENTRY_COMPARATOR)

            val firstResultTime = firstList.firstOrNull()?.meta?.sortDate
            val secondResultTime = secondList.firstOrNull()?.meta?.sortDate

            val result = if (firstResultTime != null && secondResultTime != null) {
                firstResultTime.compareTo(secondResultTime)
            } else {
                // Cases whose newest entry lacks a sortDate compare equal to each other and sort
                // after dated ones (the sign is flipped below).
                (secondResultTime == null).compareTo(firstResultTime == null)
            }
            // Negated so the case with the newer entry comes first.
            result * -1
        }
    }
}
