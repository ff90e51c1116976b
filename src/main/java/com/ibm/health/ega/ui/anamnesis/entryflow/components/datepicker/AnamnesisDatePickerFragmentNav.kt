/*
 * Holds the navigation arguments for the date picker fragment itself as a Parcelable. The fragment
 * is built from these by the date picker bottom sheet.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.datepicker

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragmentNav

/**
 * Every argument defaults to null, so callers can leave some out, as the bottom sheet does with
 * formId.
 */
internal class AnamnesisDatePickerFragmentNav(
    override val sectionId: String? = null,
    override val formId: String? = null,
    override val questionId: String? = null,
    val selectedItemTitle: String? = null,
    val selectedLinkId: String? = null
) : AnamnesisQuestionFragmentNav(AnamnesisDatePickerFragment::class) {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes five strings in a fixed order, which createFromParcel must read back identically.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionId)
        parcel.writeString(formId)
        parcel.writeString(questionId)
        parcel.writeString(selectedItemTitle)
        parcel.writeString(selectedLinkId)
    }

    companion object CREATOR : Parcelable.Creator<AnamnesisDatePickerFragmentNav> {
        /**
         * Every field is nullable, so a null written for any field is read back as null without
         * failing.
         */
        override fun createFromParcel(parcel: Parcel): AnamnesisDatePickerFragmentNav {
            return AnamnesisDatePickerFragmentNav(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AnamnesisDatePickerFragmentNav?> {
            return arrayOfNulls(size)
        }
    }
}
