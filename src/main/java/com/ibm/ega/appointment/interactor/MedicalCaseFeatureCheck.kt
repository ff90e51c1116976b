/*
 * Tells whether the MedicalCase feature is active in a given ToggleConfig.
 */
package com.ibm.ega.appointment.interactor

import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.ToggleConfig

internal val MedicalCaseFeatureCheck: (ToggleConfig) -> Boolean = { it.isFeatureActive(EgaFeature.MedicalCase) }
