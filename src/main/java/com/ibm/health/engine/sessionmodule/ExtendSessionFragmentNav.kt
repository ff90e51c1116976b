/*
 * Navigation target for the session-extension fragment that carries no arguments, made parcelable
 * so it can be passed in Android bundles.
 */
package com.ibm.health.engine.sessionmodule

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class ExtendSessionFragmentNav : FragmentNav(ExtendSessionFragment::class) {
    override fun describeContents(): Int = 0
    /**
     * The single int holds no data; createFromParcel reads it back and discards it so reads match
     * writes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtendSessionFragmentNav> {
            override fun createFromParcel(parcel: Parcel): ExtendSessionFragmentNav {
                parcel.readInt()
                return ExtendSessionFragmentNav()
            }
            override fun newArray(size: Int): Array<ExtendSessionFragmentNav?> = arrayOfNulls(size)
        }
    }
}
