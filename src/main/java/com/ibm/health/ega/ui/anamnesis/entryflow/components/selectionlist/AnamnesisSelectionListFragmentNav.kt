/*
 * Navigation arguments for the selection-list question fragment; the bottom sheet builds them, and
 * they target AnamnesisSelectionListFragment through the parent nav class. Writing and reading the
 * parcel must use the same field order.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragmentNav

class AnamnesisSelectionListFragmentNav(
    override val sectionId: String? = null,
    override val formId: String? = null,
    override val questionId: String? = null,
    val isNested: Boolean = false,
    val nestedTitle: String? = null,
) : AnamnesisQuestionFragmentNav(cls = AnamnesisSelectionListFragment::class), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(sectionId)
            writeString(formId)
            writeString(questionId)
            // isNested travels as 1 or 0; reading treats any non-zero int as true.
            writeInt(if (isNested) 1 else 0)
            writeString(nestedTitle)
        }
    }

    companion object CREATOR : Parcelable.Creator<AnamnesisSelectionListFragmentNav> {
        /**
         * Reads the five values in exactly the order writeToParcel wrote them; swapping two reads
         * would quietly put, for example, formId into sectionId.
         */
        override fun createFromParcel(source: Parcel) = AnamnesisSelectionListFragmentNav(
            sectionId = source.readString(),
            formId = source.readString(),
            questionId = source.readString(),
            isNested = source.readInt() != 0,
            nestedTitle = source.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<AnamnesisSelectionListFragmentNav>(size)
    }
}
