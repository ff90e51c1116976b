/*
 * Navigation target that opens KeyErrorFragment and expects a Unit result; it carries no state, so
 * parceling writes only one placeholder int.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.error

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.ui.navigation.FragmentNavWithResult

class KeyErrorFragmentNav :
    FragmentNavWithResult<Unit>(KeyErrorFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<KeyErrorFragmentNav> {
        override fun createFromParcel(parcel: Parcel): KeyErrorFragmentNav {
            // Reads the int written by writeToParcel so the parcel's read position matches what
            // was written.
            parcel.readInt()
            return KeyErrorFragmentNav()
        }

        override fun newArray(size: Int): Array<KeyErrorFragmentNav?> = arrayOfNulls(
            size
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyErrorFragmentNav> = Creator()
    }
}
