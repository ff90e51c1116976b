/*
 * Describes the help screen as a parcelable navigation target that carries no arguments, only the
 * fragment class. Parceling writes one marker int that the creator reads back and discards.
 */
package com.ibm.health.engine.settings.help

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

public class HelpFragmentNav : FragmentNav(
    fragmentClass = HelpFragment::class
) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Must stay paired with createFromParcel, which reads exactly this one int before
        // returning a fresh instance.
        out.writeInt(stable)
    }

    override fun describeContents(): Int = 0

    public companion object {
        private const val stable = 1

        @JvmField
        public val CREATOR: Parcelable.Creator<HelpFragmentNav> = object : Parcelable.Creator<HelpFragmentNav> {
            override fun createFromParcel(parcel: Parcel): HelpFragmentNav {
                parcel.readInt()
                return HelpFragmentNav()
            }

            override fun newArray(size: Int): Array<HelpFragmentNav?> {
                return arrayOfNulls(size)
            }
        }
    }
}
