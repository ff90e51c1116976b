package com.ibm.health.ega.ui.anamnesis.detail

import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.anamnesis.detail.presentation.AnamnesisDetailPresentation
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

import java.io.File

/**
 * Contract the detail screen implements; through LoadingView and DialogView the same reference
 * also handles progress and dialogs. displayAnswerValue yields the text to show, or null.
 * togglePdfLoading(true) replaces the PDF buttons with a spinner and text until it is called with
 * false.
 */
internal interface AnamnesisDetailView : BaseEvents, LoadingView, DialogView {

    /**
     * Display the list of anamnesis [detailPresentations].
     */
    fun displayQuestions(detailPresentations: List<AnamnesisDetailPresentation>)

    /**
     * Displays the answer content for a given [answerValue].
     */
    fun displayAnswerValue(answerValue: AnswerValue): String?

    /**
     * Close the detailed view.
     */
    fun close()

    /**
     * Shows a modal bottom sheet to generate a PDF file.
     */
    fun showGeneratePdfBottomSheet()

    /**
     * Hides the [showGeneratePdfBottomSheet].
     */
    fun closeBottomSheet()

    /**
     * Intent to open the [file].
     *
     * @param file to be opened
     */
    fun openPdfFile(file: File)

    /**
     * Intent to share [file].
     *
     * @param file to be shared
     */
    fun sharePdfFile(file: File)

    /**
     * Displays the section for a given question [type].
     */
    fun displaySectionBottomSheet(type: AnamnesisQuestionType)

    /**
     * Shows buttons and textView replacement
     *
     * @param visible if true a spinner and text will be shown otherwise the buttons itself.
     */
    fun togglePdfLoading(visible: Boolean)
}
