/*
 * Describes navigation to MedicationScanAllInputFragment with an optional medicationId. It writes
 * that id to an Android Parcel and reads it back, so the destination can be bundled.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan.allinput

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class MedicationScanAllInputFragmentNav(val medicationId: String? = null) :
    FragmentNav(MedicationScanAllInputFragment::class),
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a missing id comes back as null from readString in
        // createFromParcel.
        parcel.writeString(medicationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedicationScanAllInputFragmentNav> {
        override fun createFromParcel(parcel: Parcel): MedicationScanAllInputFragmentNav {
            return MedicationScanAllInputFragmentNav(parcel.readString())
        }

        override fun newArray(size: Int): Array<MedicationScanAllInputFragmentNav?> {
            return arrayOfNulls(size)
        }
    }
}
