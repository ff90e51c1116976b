/*
 * Contract the presenter calls back on: show loaded protocol sections and toggle a progress state.
 */
package com.ibm.health.ega.ui.medication.protocol

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.medication.usecase.ProtocolSection

interface MedicationProtocolView : BaseEvents {

    fun displayProtocolEntries(protocolSections: List<ProtocolSection>)

    fun setProgress(progress: Boolean)

}
