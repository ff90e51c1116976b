/*
 * Navigation target for the care provider consent fragment that carries no arguments. Its parcel
 * holds a single int, written as 1 on save and read and discarded on restore. CREATOR is the
 * static field Android looks up to rebuild the object.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.consent

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class CareProviderConsentFragmentNav : FragmentNav(CareProviderConsentFragment::class) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CareProviderConsentFragmentNav> = object :
            Parcelable.Creator<CareProviderConsentFragmentNav> {
            override fun createFromParcel(parcel: Parcel): CareProviderConsentFragmentNav {
                parcel.readInt()
                return CareProviderConsentFragmentNav()
            }

            override fun newArray(size: Int): Array<CareProviderConsentFragmentNav?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

}
