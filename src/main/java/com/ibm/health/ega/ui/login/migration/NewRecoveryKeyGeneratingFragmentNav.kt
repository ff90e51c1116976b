/*
 * Navigation target for the recovery-key regeneration fragment that carries no arguments.
 * writeToParcel writes one placeholder int, and CREATOR reads that int before building a fresh
 * instance.
 */
package com.ibm.health.ega.ui.login.migration

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class NewRecoveryKeyGeneratingFragmentNav :
    FragmentNav(
        fragmentClass = NewRecoveryKeyGeneratingFragment::class
    ) {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewRecoveryKeyGeneratingFragmentNav> {
            override fun createFromParcel(parcel: Parcel): NewRecoveryKeyGeneratingFragmentNav {
                // The value is discarded; reading it keeps the parcel position in step with
                // writeToParcel.
                parcel.readInt()
                return NewRecoveryKeyGeneratingFragmentNav()
            }

            override fun newArray(size: Int): Array<NewRecoveryKeyGeneratingFragmentNav?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
