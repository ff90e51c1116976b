/*
 * Maps data pools to label string resources and narrows a subscription list to the pools the
 * feature configuration has switched on. Both work off the DataPool type: resourceId picks a label
 * for each pool, and filterConfigured asks EgaFeatureConfigProvider about each subscription's
 * pool.
 */
package com.ibm.health.ega.ui.datarequest.util

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.EgaDataPool
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider

/**
 * Returns null for any pool without a label, such as CoreData or ExtendedCoreData, so callers must
 * handle a missing resource.
 */
internal fun DataPool.resourceId() = when (this) {
    DataPool.MedicationDispense -> R.string.ega_datarequest_medication_dispense
    DataPool.AmbulantClaim -> R.string.ega_datarequest_ambulant_claim
    DataPool.DentalClaim -> R.string.ega_datarequest_dental_claim
    DataPool.HospitalClaim -> R.string.ega_datarequest_hospital_claim
    DataPool.Disability -> R.string.ega_datarequest_disability
    else -> null
}

/**
 * Keeps list order and drops every subscription whose pool is not activated; for example,
 * [MedicationDispense, CoreData] with only MEDICATION_DISPENSE_DP active yields
 * [MedicationDispense].
 */
internal fun List<DataPoolSubscription>.filterConfigured(): List<DataPoolSubscription> {
    return mapNotNull {
        val activated = when (it.dataPool) {
            is DataPool.MedicationDispense -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.MEDICATION_DISPENSE_DP)
            is DataPool.AmbulantClaim -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.AMBULANT_CLAIM_AND_IMMUNIZATION_DP)
            is DataPool.DentalClaim -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.DENTAL_CLAIM_DP)
            is DataPool.HospitalClaim -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.HOSPITAL_DP)
            is DataPool.CoreData -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.CORE_DATA_DP)
            is DataPool.ExtendedCoreData -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.EXTENDED_CORE_DATA_DP)
            is DataPool.Disability -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.DISABILITY_CONDITION_DP)
            else -> false
        }

        if (activated) it else null
    }
}
