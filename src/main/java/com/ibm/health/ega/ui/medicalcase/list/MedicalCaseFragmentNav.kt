/*
 * Navigation target that opens MedicalCaseFragment. It holds no state, so parceling writes only a
 * constant int. Reading it back skips that int and returns a new, empty instance.
 */
package com.ibm.health.ega.ui.medicalcase.list

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class MedicalCaseFragmentNav : FragmentNav(MedicalCaseFragment::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(STABLE)
    }

    class Creator : Parcelable.Creator<MedicalCaseFragmentNav> {
        override fun createFromParcel(parcel: Parcel): MedicalCaseFragmentNav {
            // The int is read and discarded so the parcel position matches what writeToParcel
            // wrote.
            parcel.readInt()
            return MedicalCaseFragmentNav()
        }

        override fun newArray(size: Int): Array<MedicalCaseFragmentNav?> = arrayOfNulls(size)
    }

    companion object {

        private const val STABLE = 1

        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCaseFragmentNav> = Creator()
    }
}
