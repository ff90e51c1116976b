package com.ibm.health.ega.ui.medicalId.view

import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation

/**
 * All sections of the medical ID screen are represented by implementations of [DetailViewPresentation]
 * to be handled by the [DetailViewAdapter]
 */
sealed class MedicalIdPresentation : DetailViewPresentation() {
    /**
     * Defaults to a no-op. Data-class equality compares the lambda instance, so different lambdas
     * make unequal errors.
     */
    data class Error(val refreshAction: () -> Unit = {}) : MedicalIdPresentation()
}
