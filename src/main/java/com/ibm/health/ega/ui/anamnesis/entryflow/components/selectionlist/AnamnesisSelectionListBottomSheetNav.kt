/*
 * Navigation arguments for the selection-list bottom sheet, passed between screens as a
 * Parcelable. writeToParcel and createFromParcel must handle the five fields in the same order,
 * because Parcel reads are positional and carry no field names.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class AnamnesisSelectionListBottomSheetNav(
    val sectionLinkId: String? = null,
    val formLinkId: String? = null,
    val isNested: Boolean = false,
    val nestedQuestionLinkId: String? = null,
    val nestedTitle: String? = null
) : FragmentNav(
    fragmentClass = AnamnesisSelectionListBottomSheet::class
), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(sectionLinkId)
            writeString(formLinkId)
            // The Boolean is stored as an int: true writes 1, and createFromParcel maps any
            // non-zero value back to true.
            writeInt(if (isNested) 1 else 0)
            writeString(nestedQuestionLinkId)
            writeString(nestedTitle)
        }
    }

    /**
     * Named CREATOR so the Android Parcelable machinery finds it as the static creator field when
     * rebuilding the arguments.
     */
    companion object CREATOR : Parcelable.Creator<AnamnesisSelectionListBottomSheetNav> {
        override fun createFromParcel(source: Parcel): AnamnesisSelectionListBottomSheetNav = AnamnesisSelectionListBottomSheetNav(
            sectionLinkId = source.readString(),
            formLinkId = source.readString(),
            isNested = source.readInt() != 0,
            nestedQuestionLinkId = source.readString(),
            nestedTitle = source.readString()
        )

        override fun newArray(size: Int): Array<AnamnesisSelectionListBottomSheetNav?> {
            return arrayOfNulls(size)
        }
    }

}
