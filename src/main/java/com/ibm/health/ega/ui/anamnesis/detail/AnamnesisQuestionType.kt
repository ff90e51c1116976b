/*
 * Names which question screen to open for a section and carries the link ids that screen needs. As
 * a sealed Parcelable interface, it can travel in navigation arguments and be matched exhaustively
 * with when. A nullable id means the case can be built without that id.
 */
package com.ibm.health.ega.ui.anamnesis.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AnamnesisQuestionType : Parcelable {
    @Parcelize
    data class SingleChoiceList(
        val sectionLinkId: String,
        val formLinkId: String,
        val questionLinkId: String?
    ) : AnamnesisQuestionType

    @Parcelize
    data class QuestionsList(val sectionId: String) : AnamnesisQuestionType

    @Parcelize
    data class YesNo(val sectionLinkId: String, val formLinkId: String) : AnamnesisQuestionType

    @Parcelize
    data class DatePicker(val sectionLinkId: String, val questionId: String?) : AnamnesisQuestionType

    @Parcelize
    data class AddItem(val questionLinkId: String?) : AnamnesisQuestionType

    @Parcelize
    data class SelectionList(val sectionLinkId: String?, val formLinkId: String?) : AnamnesisQuestionType
}
