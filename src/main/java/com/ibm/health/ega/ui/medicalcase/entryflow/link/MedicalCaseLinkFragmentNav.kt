/*
 * Navigation target that opens MedicalCaseLinkFragment with a MedicalCaseEntryLink. It parcels the
 * link by writing it as a Serializable, and Creator reads it back in the same way.
 */
package com.ibm.health.ega.ui.medicalcase.entryflow.link

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class MedicalCaseLinkFragmentNav(
        val medicalCaseEntryLink: MedicalCaseEntryLink
) : FragmentNav(MedicalCaseLinkFragment::class) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(medicalCaseEntryLink)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCaseLinkFragmentNav> = Creator()
    }

    class Creator : Parcelable.Creator<MedicalCaseLinkFragmentNav> {

        override fun createFromParcel(parcel: Parcel): MedicalCaseLinkFragmentNav {
            // The cast expects exactly what writeToParcel wrote, and a null or different value
            // throws instead of building the nav.
            return MedicalCaseLinkFragmentNav(parcel.readSerializable() as MedicalCaseEntryLink)
        }

        override fun newArray(size: Int): Array<MedicalCaseLinkFragmentNav?> = arrayOfNulls(size)
    }
}
