/*
 * Navigation and display callbacks for a question screen; AnamnesisQuestionFragment implements
 * them using the navigator and the parent bottom sheet.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.basic

import com.ibm.health.common.android.utils.BaseEvents

interface AnamnesisQuestionEvents : BaseEvents {
    fun dismissScreen(requestRefresh: Boolean = false)
    fun navigateBack()
    fun navigateToUpload()
    fun navigateToNext(nextSectionId: String?, nextFormId: String? = null)
    fun showInEditMode()
}
