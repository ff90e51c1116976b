/*
 * Describes navigation to MedicationScanResultDescriptionFragment with an optional sectionId. It
 * makes that destination Parcelable by writing the id as a single nullable string.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan.resultdescription

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class MedicationScanResultDescriptionFragmentNav(val sectionId: String? = null) :
    FragmentNav(MedicationScanResultDescriptionFragment::class),
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedicationScanResultDescriptionFragmentNav> {
        override fun createFromParcel(parcel: Parcel): MedicationScanResultDescriptionFragmentNav {
            // Reads back the one string that writeToParcel wrote; a null written there comes back
            // as null.
            return MedicationScanResultDescriptionFragmentNav(parcel.readString())
        }

        override fun newArray(size: Int): Array<MedicationScanResultDescriptionFragmentNav?> {
            return arrayOfNulls(size)
        }
    }
}
