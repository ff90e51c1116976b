/*
 * Predicate on ToggleConfig that is true only when the MedicalCase feature is active.
 */
package com.ibm.ega.document.interactor

import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.ToggleConfig

private object MedicalCaseToggleFilter : (ToggleConfig) -> Boolean by {
    it.isFeatureActive(EgaFeature.MedicalCase)
}
