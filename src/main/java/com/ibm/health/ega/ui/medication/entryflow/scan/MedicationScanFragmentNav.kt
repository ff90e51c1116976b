/*
 * Describes navigation to MedicationScanFragment with one flag, isModal, which it writes to an
 * Android Parcel and rebuilds from one.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class MedicationScanFragmentNav(val isModal: Boolean = false) :
    FragmentNav(MedicationScanFragment::class),
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false; createFromParcel treats any
        // non-zero int as true.
        parcel.writeInt(if (isModal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedicationScanFragmentNav> {
        override fun createFromParcel(parcel: Parcel): MedicationScanFragmentNav {
            return MedicationScanFragmentNav(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MedicationScanFragmentNav?> {
            return arrayOfNulls(size)
        }
    }
}
