/*
 * Describes the legal information screen as a parcelable navigation target with no arguments
 * beyond its fragment class. Writing a parcel stores a single marker int, and the creator reads
 * that int back and ignores it.
 */
package com.ibm.health.engine.settings.legal

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

public class LegalInformationFragmentNav : FragmentNav(
    fragmentClass = LegalInformationFragment::class
) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Must stay paired with createFromParcel, which consumes exactly this one int before
        // building a new instance.
        out.writeInt(stable)
    }

    override fun describeContents(): Int = 0

    public companion object {
        private const val stable = 1

        @JvmField
        public val CREATOR: Parcelable.Creator<LegalInformationFragmentNav> = object : Parcelable.Creator<LegalInformationFragmentNav> {
            override fun createFromParcel(parcel: Parcel): LegalInformationFragmentNav {
                parcel.readInt()
                return LegalInformationFragmentNav()
            }

            override fun newArray(size: Int): Array<LegalInformationFragmentNav?> {
                return arrayOfNulls(size)
            }
        }
    }
}
