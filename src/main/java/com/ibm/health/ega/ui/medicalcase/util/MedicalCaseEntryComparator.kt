package com.ibm.health.ega.ui.medicalcase.util

import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry

class MedicalCaseEntryComparator : Comparator<MedicalCaseEntry> {
    override fun compare(self: MedicalCaseEntry?, other: MedicalCaseEntry?): Int {
        val firstResultTime = self?.meta?.sortDate
        val secondResultTime = other?.meta?.sortDate
        return if (firstResultTime != null && secondResultTime != null) {
            // Arguments are swapped so later sortDate sorts first.
            secondResultTime.compareTo(firstResultTime)
        } else {
            // Entries lacking a sortDate compare as equal to each other and sort after dated entries.
            (firstResultTime == null).compareTo(secondResultTime == null)
        }
    }
}
