/*
 * Navigation target for KeyGenerateFragment that carries no arguments. Its parcel form is a single
 * int marker that the Creator reads back and discards.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.generate

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

/**
 * @suppress
 */
public class KeyGenerateFragmentNav : FragmentNav(KeyGenerateFragment::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A placeholder value; createFromParcel must read exactly one int so the parcel position
        // stays aligned.
        out.writeInt(1)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<KeyGenerateFragmentNav> = Creator()
    }

    public class Creator : Parcelable.Creator<KeyGenerateFragmentNav> {
        override fun createFromParcel(parcel: Parcel): KeyGenerateFragmentNav {
            parcel.readInt()
            return KeyGenerateFragmentNav()
        }

        override fun newArray(size: Int): Array<KeyGenerateFragmentNav?> =
            arrayOfNulls(size)
    }
}
