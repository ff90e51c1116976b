/*
 * A navigation entry that opens AccessDeniedFragment and expects a Unit result. It is made
 * Parcelable by hand and holds no state of its own.
 */
package com.ibm.health.ega.ui.authentication.ui

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.ui.navigation.FragmentNavWithResult

class AccessDeniedFragmentNav : FragmentNavWithResult<Unit>(AccessDeniedFragment::class) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one int marker, and createFromParcel must read exactly one int so that parcel
        // offsets stay aligned.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessDeniedFragmentNav> =
            object : Parcelable.Creator<AccessDeniedFragmentNav> {
                override fun createFromParcel(
                    parcel: Parcel,
                ): AccessDeniedFragmentNav {
                    // The value is discarded because every instance is the same.
                    parcel.readInt()
                    return AccessDeniedFragmentNav()
                }

                override fun newArray(size: Int): Array<AccessDeniedFragmentNav?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
