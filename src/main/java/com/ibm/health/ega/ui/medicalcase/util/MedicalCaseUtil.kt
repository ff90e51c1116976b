/*
 * Sorts entries with the presenter's shared entry comparator.
 */
package com.ibm.health.ega.ui.medicalcase.util

import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import com.ibm.health.ega.ui.medicalcase.list.MedicalCasePresenter

fun List<MedicalCaseEntry>.sortListByDate(
    ascending: Boolean
): List<MedicalCaseEntry> =
    sortedWith(MedicalCasePresenter.MEDICAL_CASE_ENTRY_COMPARATOR).let {
        // Ascending order is that result reversed, so tied entries also swap order.
        if (ascending) {
            it.reversed()
        } else {
            it
        }
    }
