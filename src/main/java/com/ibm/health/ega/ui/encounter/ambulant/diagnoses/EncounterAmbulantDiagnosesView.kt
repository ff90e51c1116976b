/*
 * View contract for the ambulant diagnoses screen, adding string lookup for presenter-built header
 * text.
 */
package com.ibm.health.ega.ui.encounter.ambulant.diagnoses

import androidx.annotation.StringRes
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.detailview.DetailView

interface EncounterAmbulantDiagnosesView : BaseEvents, DetailView {

    fun getString(@StringRes stringRes: Int): String

}
