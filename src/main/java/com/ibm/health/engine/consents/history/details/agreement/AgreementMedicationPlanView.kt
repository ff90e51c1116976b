/*
 * Contract the presenter drives: loading and error events from its parents, plus title and spanned
 * text display.
 */
package com.ibm.health.engine.consents.history.details.agreement

import android.text.Spanned
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.LoadingView

internal interface AgreementMedicationPlanView : BaseEvents, LoadingView {
    fun provideSpannedText(text: String, link: String): Spanned
    fun displayTitle(value: String)
    fun displayText(value: Spanned)
}
