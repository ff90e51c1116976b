/*
 * Navigation target for AnamnesisQuestionsListFragment with optional section, form and question
 * ids. All three default to null and are carried through a Parcel.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragmentNav

class AnamnesisQuestionsListFragmentNav(
    override val sectionId: String? = null,
    override val formId: String? = null,
    override val questionId: String? = null
) : AnamnesisQuestionFragmentNav(AnamnesisQuestionsListFragment::class) {

    companion object CREATOR : Parcelable.Creator<AnamnesisQuestionsListFragmentNav> {
        /**
         * The strings are read in the order the constructor takes them: sectionId, formId,
         * questionId. This order must match writeToParcel, or the values end up in the wrong
         * fields.
         */
        override fun createFromParcel(parcel: Parcel): AnamnesisQuestionsListFragmentNav {
            return AnamnesisQuestionsListFragmentNav(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AnamnesisQuestionsListFragmentNav?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any of the ids may be null, since writeString and readString both accept nulls.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionId)
        dest.writeString(formId)
        dest.writeString(questionId)
    }
}
