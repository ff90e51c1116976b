package com.ibm.health.ega.ui.immunization.entryflow.optionals

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

/**
 * This class is used to navigate to [ImmunizationOptionalsFragment]. The [isInCreateMode] flag
 * defines, if a new entity needs to be created or if an existing entity is edited.
 * For creation, there is no id param.
 */
class ImmunizationOptionalsFragmentNav(
    val isInCreateMode: Boolean,
    val entryId: String? = null
) : FragmentNav(ImmunizationOptionalsFragment::class) {
    override fun describeContents() = 0

    /**
     * Fields must be written in the order Creator reads them: isInCreateMode as 1 or 0, then
     * entryId, which may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isInCreateMode) 1 else 0)
        out.writeString(entryId)
    }

    class Creator : Parcelable.Creator<ImmunizationOptionalsFragmentNav> {
        override fun createFromParcel(parcel: Parcel) =
            ImmunizationOptionalsFragmentNav(
                isInCreateMode = parcel.readInt() != 0,
                entryId = parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<ImmunizationOptionalsFragmentNav?>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
