/*
 * Navigation target that carries the medication entry id to the edit fragment, parcelled as a
 * single string. CREATOR reads that string back and throws on null, because entryId is non-null.
 */
package com.ibm.health.ega.ui.medication.edit

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class MedicationEditFragmentNav(val entryId: String) : FragmentNav(MedicationEditFragment::class) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entryId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationEditFragmentNav> = object : Parcelable.Creator<MedicationEditFragmentNav> {
            override fun createFromParcel(source: Parcel) = MedicationEditFragmentNav(source.readString()!!)
            override fun newArray(size: Int): Array<MedicationEditFragmentNav?> = arrayOfNulls(size)
        }
    }
}
