/*
 * Shows one anamnesis question screen inside a bottom sheet. The question type comes in through
 * the AnamnesisDetailBottomSheetNav arguments. contentFor turns that type into the matching
 * entry-flow fragment, and onViewCreated places it in the sheet's content container under a fixed
 * tag. The sheet also implements Refreshable and passes refresh calls on to its child fragments,
 * so a caller can update the embedded question without knowing its concrete fragment class.
 */
package com.ibm.health.ega.ui.anamnesis.detail.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ibm.health.common.android.utils.findFragments
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.anamnesis.detail.AnamnesisQuestionType
import com.ibm.health.ega.ui.anamnesis.entryflow.components.additem.AnamnesisAddItemFragmentNav
import com.ibm.health.ega.ui.anamnesis.entryflow.components.datepicker.AnamnesisDatePickerFragmentNav
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.AnamnesisSelectionListFragmentNav
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListFragmentNav
import com.ibm.health.ega.ui.anamnesis.entryflow.singlechoicelist.SingleChoiceListFragmentNav
import com.ibm.health.ega.ui.anamnesis.entryflow.yesnoquestion.YesNoQuestionFragmentNav
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ui.R
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

class AnamnesisDetailBottomSheet : HuiBaseBottomSheetFragment(), Refreshable {

    companion object {
        /**
         * Tag used both to add the question fragment and to look it up, so a child that is already
         * attached is reused instead of rebuilt.
         */
        const val ANAMNESIS_QUESTION_FRAGMENT_TAG: String = "ANAMNESIS_QUESTION_FRAGMENT_TAG"

        /**
         * Builds the fragment for a question type and passes only the ids that screen reads: for
         * example, AddItem gets just its question id, while SingleChoiceList gets form, section
         * and question ids. The when is used as an expression, so a new subtype will not compile
         * until it gets a branch here.
         */
        fun contentFor(type: AnamnesisQuestionType): Fragment {
            return when (type) {
                is AnamnesisQuestionType.AddItem -> {
                    AnamnesisAddItemFragmentNav(
                        questionId = type.questionLinkId
                    ).build()
                }
                is AnamnesisQuestionType.DatePicker -> {
                    AnamnesisDatePickerFragmentNav(
                        sectionId = type.sectionLinkId,
                        questionId = type.questionId
                    ).build()
                }
                is AnamnesisQuestionType.QuestionsList -> {
                    AnamnesisQuestionsListFragmentNav(
                        type.sectionId
                    ).build()
                }
                is AnamnesisQuestionType.SelectionList -> {
                    AnamnesisSelectionListFragmentNav(
                        formId = type.formLinkId,
                        sectionId = type.sectionLinkId
                    ).build()
                }
                is AnamnesisQuestionType.SingleChoiceList -> {
                    SingleChoiceListFragmentNav(
                        formId = type.formLinkId,
                        sectionId = type.sectionLinkId,
                        questionId = type.questionLinkId
                    ).build()
                }
                is AnamnesisQuestionType.YesNo -> {
                    YesNoQuestionFragmentNav(
                        formId = type.formLinkId,
                        sectionId = type.sectionLinkId
                    ).build()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs only on first creation. After recreation the fragment manager restores the
        // child itself, and replacing it again would throw away that restored state.
        if (savedInstanceState == null) {
            val fragment =
                childFragmentManager.findFragmentByTag(ANAMNESIS_QUESTION_FRAGMENT_TAG)
                    ?: contentFor(getArgs<AnamnesisDetailBottomSheetNav>().type)
            childFragmentManager.beginTransaction()
                .replace(R.id.ega_hui_bottom_sheet_content, fragment, ANAMNESIS_QUESTION_FRAGMENT_TAG)
                .commit()
        }
    }

    /**
     * Passes the refresh on to each child fragment that casts to Refreshable. Children that fail
     * the cast are skipped.
     */
    override fun refresh() {
        childFragmentManager.findFragments<Refreshable> { it as? Refreshable }.forEach { refreshable ->
            refreshable.refresh()
        }
    }
}
