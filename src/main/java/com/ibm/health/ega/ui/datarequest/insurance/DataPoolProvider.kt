/*
 * Builds the data pool items the user can pick and resolves pool names. getDataPools makes a fresh
 * list on every call, with a localized title and GRANTED status for each entry, then drops pools
 * whose flag in EgaFeatureConfigProvider is off. getDataPoolByTitles rebuilds that list to look
 * items up by title. getSubscriptionName maps a pool to the same string resources that are used as
 * titles.
 */
package com.ibm.health.ega.ui.datarequest.insurance

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.EgaDataPool
import com.ibm.ega.android.datatransfer.models.DataPoolSubscriptionStatus
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ui.util.getString

class DataPoolProvider
{
    /**
     * Returns the selectable data pools that are activated in the feature config.
     */
    fun getDataPools(): List<DataPoolPresentation> =
            listOf(
                    DataPoolPresentation(
                            getString(R.string.ega_datarequest_ambulant_claim),
                            DataPool.AmbulantClaim,
                            DataPoolSubscriptionStatus.GRANTED),
                    DataPoolPresentation(
                            getString(R.string.ega_datarequest_medication_dispense),
                            DataPool.MedicationDispense,
                            DataPoolSubscriptionStatus.GRANTED),
                    DataPoolPresentation(
                            getString(R.string.ega_datarequest_dental_claim),
                            DataPool.DentalClaim,
                            DataPoolSubscriptionStatus.GRANTED),
                    DataPoolPresentation(
                            getString(R.string.ega_datarequest_hospital_claim),
                            DataPool.HospitalClaim,
                            DataPoolSubscriptionStatus.GRANTED),
                    DataPoolPresentation(
                            getString(R.string.ega_datarequest_disability),
                            DataPool.Disability,
                            DataPoolSubscriptionStatus.GRANTED))
                    .filter { checkIfEnabled(it.type) }

    // Matches titles exactly and keeps the order of titleList, so titles [B, A] give B's item then
    // A's. A title listed twice yields its pool twice, and titles of disabled or unlisted pools
    // give nothing.
    fun getDataPoolByTitles(titleList: ArrayList<String>): List<DataPoolPresentation> {
        val list = arrayListOf<DataPoolPresentation>()

        for (title in titleList) {
            // getDataPools is called again for each title, so resource strings and feature flags
            // are read again on every iteration.
            list.addAll(getDataPools().filter { it.title == title })
        }
        return list
    }

    // Returns an empty string for CoreData, ExtendedCoreData and any other pool without a title
    // resource here.
    fun getSubscriptionName(dataPool: DataPool): String =
        when (dataPool) {
            DataPool.MedicationDispense -> getString(R.string.ega_datarequest_medication_dispense)
            DataPool.AmbulantClaim      -> getString(R.string.ega_datarequest_ambulant_claim)
            DataPool.DentalClaim        -> getString(R.string.ega_datarequest_dental_claim)
            DataPool.HospitalClaim      -> getString(R.string.ega_datarequest_hospital_claim)
        DataPool.Disability      -> getString(R.string.ega_datarequest_disability)
        else         -> ""
    }

    // Used as an expression with no else branch, so it must cover every DataPool value and a new
    // value fails compilation until a branch is added. CoreData and ExtendedCoreData have flags
    // here even though getDataPools never lists them.
    private fun checkIfEnabled(dataPool: DataPool): Boolean =
            when(dataPool) {
                DataPool.MedicationDispense -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.MEDICATION_DISPENSE_DP)
                DataPool.AmbulantClaim -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.AMBULANT_CLAIM_AND_IMMUNIZATION_DP)
                DataPool.DentalClaim -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.DENTAL_CLAIM_DP)
                DataPool.HospitalClaim -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.HOSPITAL_DP)
                DataPool.CoreData -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.CORE_DATA_DP)
                DataPool.ExtendedCoreData -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.EXTENDED_CORE_DATA_DP)
                DataPool.Disability -> EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.DISABILITY_CONDITION_DP)
            }
}
