/*
 * Parcelable navigation arguments for SingleChoiceListFragment, built by the bottom sheet from its
 * own arguments. Section, form and question ids override properties of
 * AnamnesisQuestionFragmentNav, while the other fields are specific to the single-choice list. The
 * parcel layout mirrors the bottom sheet's arguments: ten values in one fixed order, with booleans
 * stored as 1 or 0.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.singlechoicelist

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragmentNav

class SingleChoiceListFragmentNav(
    override val sectionId: String? = null,
    override val formId: String? = null,
    val isNested: Boolean = false,
    questionId: String? = null,
    val nestedTitle: String? = null,
    val idFromCombinedQuestion: String? = null,
    val hideAddItem: Boolean = false,
    val selectedItemTitle: String? = null,
    val nestedSelectedItemTitle: String? = null,
    val overridePreviousAnswers: Boolean = false,
) : AnamnesisQuestionFragmentNav(SingleChoiceListFragment::class) {

    /**
     * questionId is a plain constructor parameter assigned here so it can override the base class
     * property, unlike sectionId and formId, which override directly in the constructor.
     */
    override val questionId: String? = questionId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionId)
        parcel.writeString(formId)
        parcel.writeInt(if (isNested) 1 else 0)
        parcel.writeString(questionId)
        parcel.writeString(nestedTitle)
        parcel.writeString(idFromCombinedQuestion)
        parcel.writeInt(if (hideAddItem) 1 else 0)
        parcel.writeString(selectedItemTitle)
        parcel.writeString(nestedSelectedItemTitle)
        parcel.writeInt(if (overridePreviousAnswers) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SingleChoiceListFragmentNav> {
        override fun createFromParcel(parcel: Parcel): SingleChoiceListFragmentNav {
            // Reads back in the exact order writeToParcel wrote; any non-zero int is true.
            return SingleChoiceListFragmentNav(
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
        }

        override fun newArray(size: Int): Array<SingleChoiceListFragmentNav?> {
            return arrayOfNulls(size)
        }
    }
}
