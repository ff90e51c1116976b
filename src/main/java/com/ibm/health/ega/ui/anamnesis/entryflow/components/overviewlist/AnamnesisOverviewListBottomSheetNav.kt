/*
 * Carries the overview list bottom sheet's arguments as a Parcelable. Three nullable strings and
 * two flags are written in a fixed order, and CREATOR reads them back in that order.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.overviewlist

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class AnamnesisOverviewListBottomSheetNav(
    val sectionLinkId: String? = null,
    val formLinkId: String? = null,
    val answersLinkId: String? = null,
    val isCombined: Boolean = false,
    val canAddCustomItem: Boolean = false
) : FragmentNav(AnamnesisOverviewListBottomSheet::class) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionLinkId)
        parcel.writeString(formLinkId)
        parcel.writeString(answersLinkId)
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(if (isCombined) 1 else 0)
        parcel.writeInt(if (canAddCustomItem) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AnamnesisOverviewListBottomSheetNav> {
        /**
         * Any non-zero int reads back as true. The order must mirror writeToParcel, because
         * reading isCombined and canAddCustomItem the other way round would swap the flags.
         */
        override fun createFromParcel(parcel: Parcel): AnamnesisOverviewListBottomSheetNav =
            AnamnesisOverviewListBottomSheetNav(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<AnamnesisOverviewListBottomSheetNav?> =
            arrayOfNulls(size)
    }
}
