/*
 * Parcelable navigation arguments that open SingleChoiceListBottomSheet, carrying the ids, flags
 * and selected titles the sheet later hands to its list fragment. writeToParcel and
 * CREATOR.createFromParcel must handle the same ten values in the same order, since a parcel has
 * no field names.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.singlechoicelist

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class SingleChoiceListBottomSheetNav(
    val sectionLinkId: String? = null,
    val formLinkId: String? = null,
    val isNested: Boolean = false,
    val questionLinkId: String? = null,
    val nestedTitle: String? = null,
    val idFromCombinedQuestion: String? = null,
    val hideAddItem: Boolean = false,
    val selectedItemTitle: String? = null,
    val nestedSelectedItemTitle: String? = null,
    val overridePreviousAnswers: Boolean = false,
) : FragmentNav(SingleChoiceListBottomSheet::class) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionLinkId)
        parcel.writeString(formLinkId)
        // Booleans travel as ints, 1 for true and 0 for false, and are read back with any non-zero
        // value meaning true.
        parcel.writeInt(if (isNested) 1 else 0)
        parcel.writeString(questionLinkId)
        parcel.writeString(nestedTitle)
        parcel.writeString(idFromCombinedQuestion)
        parcel.writeInt(if (hideAddItem) 1 else 0)
        parcel.writeString(selectedItemTitle)
        parcel.writeString(nestedSelectedItemTitle)
        parcel.writeInt(if (overridePreviousAnswers) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SingleChoiceListBottomSheetNav> {
        /**
         * Arguments are positional and follow the write order; swapping two strings, say
         * sectionLinkId and formLinkId, would compile but mix up the values.
         */
        override fun createFromParcel(parcel: Parcel) = SingleChoiceListBottomSheetNav(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<SingleChoiceListBottomSheetNav?> {
            return arrayOfNulls(size)
        }
    }
}
