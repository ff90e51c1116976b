/*
 * A navigation target for ProfileFragment that can be passed through a Parcel; it carries no data,
 * so every parcel rebuilds a fresh instance.
 */
package com.ibm.health.ega.ui.settings.profile

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class ProfileFragmentNav : FragmentNav(ProfileFragment::class) {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this int back and ignores it, so anything written here must be
        // read there in the same order.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileFragmentNav> =
            object : Parcelable.Creator<ProfileFragmentNav> {
                override fun createFromParcel(parcel: Parcel): ProfileFragmentNav {
                    parcel.readInt()
                    return ProfileFragmentNav()
                }

                override fun newArray(size: Int): Array<ProfileFragmentNav?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
