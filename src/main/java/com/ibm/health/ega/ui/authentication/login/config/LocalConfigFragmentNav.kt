/*
 * Makes the stateless local-config navigation target parcelable so it can be written and restored
 * as a Parcelable.
 */
package com.ibm.health.ega.ui.authentication.login.config

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

/**
 * Navigation action for the [LocalConfigFragment].
 */
class LocalConfigFragmentNav : FragmentNav(LocalConfigFragment::class) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int that createFromParcel reads and discards. A change here must be matched
        // there, or later reads from the parcel shift.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalConfigFragmentNav> = object : Parcelable.Creator<LocalConfigFragmentNav> {
            override fun createFromParcel(parcel: Parcel): LocalConfigFragmentNav {
                // Consumes the int written by writeToParcel before returning a new instance.
                parcel.readInt()
                return LocalConfigFragmentNav()
            }

            override fun newArray(size: Int): Array<LocalConfigFragmentNav?> {
                return arrayOfNulls(size)
            }
        }
    }
}
