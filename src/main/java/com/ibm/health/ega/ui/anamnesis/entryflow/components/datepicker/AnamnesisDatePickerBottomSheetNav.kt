/*
 * Carries the date picker bottom sheet's arguments as a Parcelable. writeToParcel writes four
 * strings in a fixed order, and CREATOR reads them back in that same order.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.datepicker

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class AnamnesisDatePickerBottomSheetNav(
    val sectionId: String,
    val questionId: String?,
    val selectedItemTitle: String?,
    val selectedLinkId: String?
) : FragmentNav(AnamnesisDatePickerBottomSheet::class) {
    /**
     * The field order here must match the read order in createFromParcel, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionId)
        parcel.writeString(questionId)
        parcel.writeString(selectedItemTitle)
        parcel.writeString(selectedLinkId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AnamnesisDatePickerBottomSheetNav> {
        /**
         * sectionId is non-nullable, so a null read for it throws through the !! operator. The
         * other three values may come back null.
         */
        override fun createFromParcel(parcel: Parcel): AnamnesisDatePickerBottomSheetNav =
            AnamnesisDatePickerBottomSheetNav(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<AnamnesisDatePickerBottomSheetNav?> =
            arrayOfNulls(size)
    }
}
