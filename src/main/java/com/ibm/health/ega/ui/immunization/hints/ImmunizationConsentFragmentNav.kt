/*
 * Navigation descriptor for the consent fragment that carries one flag,
 * isStartedWithPrerequisites, through a Parcel. writeToParcel stores the flag as the int 1 or 0,
 * and CREATOR reads it back, treating any non-zero value as true. Any field added later must be
 * written and read in the same order.
 */
package com.ibm.health.ega.ui.immunization.hints

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class ImmunizationConsentFragmentNav(
    val isStartedWithPrerequisites: Boolean
) : FragmentNav(fragmentClass = ImmunizationConsentFragment::class) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isStartedWithPrerequisites) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImmunizationConsentFragmentNav> = object :
            Parcelable.Creator<ImmunizationConsentFragmentNav> {
            override fun createFromParcel(parcel: Parcel): ImmunizationConsentFragmentNav {
                return ImmunizationConsentFragmentNav(
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ImmunizationConsentFragmentNav?> {
                return arrayOfNulls(size)
            }
        }
    }
}
