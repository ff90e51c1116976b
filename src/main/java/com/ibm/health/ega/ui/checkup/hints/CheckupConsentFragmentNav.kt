/*
 * Carries the isStartedWithPrerequisites flag to CheckupConsentFragment and makes it Parcelable so
 * the flag survives being stored and restored.
 */
package com.ibm.health.ega.ui.checkup.hints

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

public class CheckupConsentFragmentNav(
        public val isStartedWithPrerequisites: Boolean
) : FragmentNav(CheckupConsentFragment::class) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0; createFromParcel reads it back, treating any nonzero int as true.
        parcel.writeInt(if (isStartedWithPrerequisites) 1 else 0)
    }

    public companion object CREATOR : Parcelable.Creator<CheckupConsentFragmentNav> {
        override fun createFromParcel(parcel: Parcel): CheckupConsentFragmentNav {
            return CheckupConsentFragmentNav(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CheckupConsentFragmentNav?> {
            return arrayOfNulls(size)
        }
    }
}
