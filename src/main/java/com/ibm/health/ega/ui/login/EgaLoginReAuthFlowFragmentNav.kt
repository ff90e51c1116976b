/*
 * Parcelable navigation target for the re-auth login fragment that carries no fields.
 */
package com.ibm.health.ega.ui.login

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class EgaLoginReAuthFlowFragmentNav : FragmentNav(EgaLoginReAuthFlowFragment::class) {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one int that createFromParcel must consume, so reads stay in step with writes.
        out.writeInt(1)
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EgaLoginReAuthFlowFragmentNav> {
            override fun createFromParcel(parcel: Parcel): EgaLoginReAuthFlowFragmentNav {
                // The read value is discarded; each parcel yields a fresh instance.
                parcel.readInt()
                return EgaLoginReAuthFlowFragmentNav()
            }

            override fun newArray(size: Int): Array<EgaLoginReAuthFlowFragmentNav?> {
                return arrayOfNulls(size)
            }
        }
    }
}
