/*
 * Navigation target that carries the immunization id to ImmunizationDetailFragment; only that one
 * string is parcelled, and CREATOR reads it back.
 */
package com.ibm.health.ega.ui.immunization.detail

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class ImmunizationDetailFragmentNav(val immunizationId: String) : FragmentNav(ImmunizationDetailFragment::class) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(immunizationId) }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImmunizationDetailFragmentNav> {
            // readString()!! throws if the parcel holds null, which writeToParcel never writes for
            // a non-null id.
            override fun createFromParcel(parcel: Parcel) = ImmunizationDetailFragmentNav(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ImmunizationDetailFragmentNav?>(size)
        }
    }
}
