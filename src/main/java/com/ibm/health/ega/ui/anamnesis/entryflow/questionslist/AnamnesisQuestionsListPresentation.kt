/*
 * Closed set of row models for the questions list, each with an id that the adapter uses to find
 * rows. The subtypes with var fields can have their values changed in place. DateItemPresentation
 * is immutable, so a change means a new object. Unknown carries only an id and has no layout of
 * its own.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

import com.ibm.ega.android.anamnesis.models.item.QuestionInputType
import com.ibm.health.ui.HuiFsOptionPicker
import java.time.ZonedDateTime

sealed class AnamnesisQuestionsListPresentation(val id: String) {
    class StringItemPresentation(
        id: String,
        val title: String,
        var value: String? = null,
        val inputType: QuestionInputType
    ) : AnamnesisQuestionsListPresentation(id)

    class DateItemPresentation(
        id: String,
        val title: String,
        val value: ZonedDateTime? = null
    ) : AnamnesisQuestionsListPresentation(id)

    /**
     * selectedPosition is an index into items, or null when nothing is selected.
     */
    class OptionPickerItemPresentation(
        id: String,
        val title: String,
        val items: List<HuiFsOptionPicker.EgaFsOption>,
        var selectedPosition: Int? = null
    ) : AnamnesisQuestionsListPresentation(id)

    class SingleChoiceItemPresentation(
        id: String,
        val title: String,
        var value: String? = null
    ) : AnamnesisQuestionsListPresentation(id)

    class Unknown(id: String) : AnamnesisQuestionsListPresentation(id)
}
