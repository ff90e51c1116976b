/*
 * Parcelable navigation entry for the prerequisites screen; it holds no state of its own.
 */
package com.ibm.health.ega.ui.checkup.hints

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

public class CheckupConsentPrerequisitesFragmentNav : FragmentNav(CheckupConsentPrerequisitesFragment::class) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a constant 1; createFromParcel reads and discards it, so reads and writes on the
        // parcel stay matched.
        parcel.writeInt(1)
    }

    public companion object CREATOR : Parcelable.Creator<CheckupConsentPrerequisitesFragmentNav> {
        override fun createFromParcel(parcel: Parcel): CheckupConsentPrerequisitesFragmentNav {
            parcel.readInt()
            return CheckupConsentPrerequisitesFragmentNav()
        }

        override fun newArray(size: Int): Array<CheckupConsentPrerequisitesFragmentNav?> {
            return arrayOfNulls(size)
        }
    }
}
