/*
 * Navigation arguments for the immunization group fragment, carrying only the group name, which
 * may be null, through a Parcel.
 */
package com.ibm.health.ega.ui.immunization.group

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class ImmunizationGroupFragmentNav(val groupName: String?) :
    FragmentNav(ImmunizationGroupFragment::class) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the group name is written, and createFromParcel reads back this one string, so the
        // two must change together.
        parcel.writeString(groupName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImmunizationGroupFragmentNav> {
        override fun createFromParcel(parcel: Parcel) = ImmunizationGroupFragmentNav(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ImmunizationGroupFragmentNav?>(size)
    }
}
