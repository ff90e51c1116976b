/*
 * Callbacks the plan-loading screen receives: either a plan was loaded or none was found.
 */
package com.ibm.health.ega.ui.medication.plan.select

import com.ibm.health.common.android.utils.BaseEvents

interface MedicationPlanLoadEvents : BaseEvents {
    fun onMedicationPlanLoaded()
    fun onNoEpaMedicationPlanFound()
}
