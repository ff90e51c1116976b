/*
 * Wraps one EGA consent record as a ModuleConsentEntry. Text, status and privacy fields pass
 * straight through the constructor. Two values are set inside the class: the source, which is
 * always EGA, and the contract consent type, which comes from egaConsentType.
 */
package com.ibm.health.ega.ui.settings.information.consent

import com.ibm.health.contract.components.ConsentEntrySource
import com.ibm.health.common.consentmanagement.ConsentValidity
import com.ibm.health.contract.components.ContractConsentType
import com.ibm.health.contract.components.ModuleConsentData
import com.ibm.health.contract.components.ModuleConsentEntry
import java.time.LocalDateTime

data class EgaConsentEntry(
    override val text: String?,
    override val title: String?,
    override val content: String?,
    override val version: String? = null,
    override val date: LocalDateTime?,
    override val validity: ConsentValidity,
    override val consentHasDataPrivacyLink: Boolean,
    override val shouldSkipTwine: Boolean,
    override val consentData: ModuleConsentData?,
    val egaConsentType: EgaConsentType
) : ModuleConsentEntry {

    override val moduleSource: ConsentEntrySource = ConsentEntrySource.EGA

    /**
     * Only two kinds have a contract counterpart. For example, MEDICATION_PLAN gives
     * ContractConsentType.MEDICATION_PLAN, while CHECKUP or UNKNOWN give null.
     */
    override val contractConsentType: ContractConsentType? = when (egaConsentType) {
        EgaConsentType.TERMS_AND_CONDITIONS -> ContractConsentType.TERMS_AND_CONDITIONS
        EgaConsentType.MEDICATION_PLAN -> ContractConsentType.MEDICATION_PLAN
        else -> null
    }
}
