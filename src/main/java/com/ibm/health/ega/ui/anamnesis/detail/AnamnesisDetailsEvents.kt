package com.ibm.health.ega.ui.anamnesis.detail

import com.ibm.health.common.android.utils.BaseEvents

import java.io.File

/**
 * User actions raised by the detail screen; share and open act on a PDF file passed in rather than
 * generating one.
 */
internal interface AnamnesisDetailsEvents : BaseEvents {
    /**
     * Dismisses the anamnesis detail screen.
     */
    fun dismiss()

    /**
     * Action to generate a PDF file from Anamnesis entries.
     */
    fun onGeneratePdf()

    /**
     * Intent to share [file].
     *
     * @param file to be shared
     */
    fun sharePdfFile(file: File)

    /**
     * Intent to open the [file].
     *
     * @param file to be opened
     */
    fun openPdfFile(file: File)

    /**
     * Displays the section for a given question [type].
     */
    fun displaySection(type: AnamnesisQuestionType)
}
