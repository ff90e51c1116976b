/*
 * Navigation target for AnamnesisQuestionsListBottomSheet, carrying an optional sectionId that it
 * writes to and reads from a Parcel.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class AnamnesisQuestionsListBottomSheetNav(
    val sectionId: String?
) : FragmentNav(AnamnesisQuestionsListBottomSheet::class) {
    companion object CREATOR : Parcelable.Creator<AnamnesisQuestionsListBottomSheetNav> {
        override fun createFromParcel(parcel: Parcel) =
            AnamnesisQuestionsListBottomSheetNav(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<AnamnesisQuestionsListBottomSheetNav?>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // sectionId is the only value written, matching the single readString in createFromParcel.
        // A null value is written and read back as null.
        dest.writeString(sectionId)
    }
}
