/*
 * Makes the navigation target for ImmunizationConsentPrerequisitesFragment parcelable; it carries
 * no data, so its parcel form is one marker int.
 */
package com.ibm.health.ega.ui.immunization.hints

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class ImmunizationConsentPrerequisitesFragmentNav : FragmentNav(ImmunizationConsentPrerequisitesFragment::class) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImmunizationConsentPrerequisitesFragmentNav> = object : Parcelable.Creator<ImmunizationConsentPrerequisitesFragmentNav> {
            override fun createFromParcel(parcel: Parcel): ImmunizationConsentPrerequisitesFragmentNav {
                // The marker int from writeToParcel is read and discarded to keep the parcel
                // position aligned, and each result is a fresh, equivalent instance.
                parcel.readInt()
                return ImmunizationConsentPrerequisitesFragmentNav()
            }

            override fun newArray(size: Int): Array<ImmunizationConsentPrerequisitesFragmentNav?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The constant 1 is the only payload, so createFromParcel must read exactly one int to
        // match.
        out.writeInt(1)
    }
}
