package com.ibm.health.ega.ui.medication.detail.imported

import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

import kotlinx.parcelize.Parcelize

/**
 * [ImportedMedicationDetailFragment] navigator.
 */
@Parcelize
public data class ImportedMedicationDetailFragmentNav(
    internal val entryId: String
) : FragmentNav(ImportedMedicationDetailFragment::class), Parcelable
