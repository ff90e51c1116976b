/*
 * Navigation target that opens SnomedInformationFragment and carries no arguments, so its parcel
 * form is a single marker int and every restore yields a fresh instance.
 */
package com.ibm.health.engine.settings.snomed

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

internal class SnomedInformationFragmentNav : FragmentNav(SnomedInformationFragment::class) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnomedInformationFragmentNav> = object : Parcelable.Creator<SnomedInformationFragmentNav> {

            override fun createFromParcel(parcel: Parcel): SnomedInformationFragmentNav {
                // The int is read and discarded so that reading consumes exactly what
                // writeToParcel wrote and the parcel position stays in step.
                parcel.readInt()
                return SnomedInformationFragmentNav()
            }

            override fun newArray(size: Int): Array<SnomedInformationFragmentNav?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
