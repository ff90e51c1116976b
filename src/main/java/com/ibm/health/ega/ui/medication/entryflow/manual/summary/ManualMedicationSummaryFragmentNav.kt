/*
 * Carries an optional medication id as the navigation arguments for
 * ManualMedicationSummaryFragment. It is Parcelable, so the arguments can be written to a Parcel
 * and read back.
 */
package com.ibm.health.ega.ui.medication.entryflow.manual.summary

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class ManualMedicationSummaryFragmentNav(val medicationId: String? = null)
    : FragmentNav(ManualMedicationSummaryFragment::class), Parcelable {

    /**
     * Writes only medicationId. createFromParcel reads that single string back in the same
     * position, so any field added here must be written and read in matching order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(medicationId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ManualMedicationSummaryFragmentNav> {
        override fun createFromParcel(parcel: Parcel): ManualMedicationSummaryFragmentNav {
            return ManualMedicationSummaryFragmentNav(parcel.readString())
        }

        override fun newArray(size: Int): Array<ManualMedicationSummaryFragmentNav?> {
            return arrayOfNulls(size)
        }
    }

}
