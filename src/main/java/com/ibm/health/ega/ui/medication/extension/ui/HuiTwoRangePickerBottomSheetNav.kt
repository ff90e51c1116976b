/*
 * Holds the two-picker sheet's arguments and writes them to a Parcel so navigation can rebuild
 * them for HuiTwoRangePickerBottomSheet. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order. A field added or moved on one side
 * must be matched on the other. The CREATOR field is where Android looks for the creator.
 */
package com.ibm.health.ega.ui.medication.extension.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.ibm.health.common.navigation.android.FragmentNav

class HuiTwoRangePickerBottomSheetNav(
    val title: String?,
    @StringRes val buttonTextResId: Int?,
    val pickerOneMinValue: Int,
    val pickerOneMaxValue: Int,
    val pickerOneDefaultValue: Int,
    val pickerOneDisplayValues: List<String>?,
    val pickerTwoMinValue: Int,
    val pickerTwoMaxValue: Int,
    val pickerTwoDefaultValue: Int,
    val pickerTwoDisplayValues: List<String>?,
) : FragmentNav(HuiTwoRangePickerBottomSheet::class) {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            // Presence flag, followed by the value only if present
            if (buttonTextResId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(buttonTextResId)
            }
            writeInt(pickerOneMinValue)
            writeInt(pickerOneMaxValue)
            writeInt(pickerOneDefaultValue)
            // A null list is written with a marker, which createStringArrayList reads back as
            // null, so a missing label list survives the round trip.
            writeStringList(pickerOneDisplayValues)
            writeInt(pickerTwoMinValue)
            writeInt(pickerTwoMaxValue)
            writeInt(pickerTwoDefaultValue)
            writeStringList(pickerTwoDisplayValues)
        }
    }

    class Creator : Parcelable.Creator<HuiTwoRangePickerBottomSheetNav> {
        /**
         * Kotlin evaluates arguments left to right, so the readInt calls consume values in the
         * order writeToParcel wrote them; a flag of 1 is followed by the resource id.
         */
        override fun createFromParcel(parcel: Parcel) = HuiTwoRangePickerBottomSheetNav(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(), // Presence flag, then the value
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createStringArrayList(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createStringArrayList(),
        )

        override fun newArray(size: Int) = arrayOfNulls<HuiTwoRangePickerBottomSheetNav?>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Parcelable machinery finds
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HuiTwoRangePickerBottomSheetNav> = Creator()
    }
}
