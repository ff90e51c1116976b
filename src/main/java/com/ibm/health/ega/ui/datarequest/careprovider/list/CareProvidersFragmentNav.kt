/*
 * Navigation target that opens CareProvidersFragment and is Parcelable with no state of its own.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.list

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class CareProvidersFragmentNav() : FragmentNav(CareProvidersFragment::class) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one int and nothing else; createFromParcel reads that int back so both sides
        // consume the same bytes.
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CareProvidersFragmentNav> {
        override fun createFromParcel(parcel: Parcel): CareProvidersFragmentNav {
            parcel.readInt()
            return CareProvidersFragmentNav()
        }

        override fun newArray(size: Int): Array<CareProvidersFragmentNav?> {
            return arrayOfNulls(size)
        }
    }
}
