/*
 * Turns a user's consent records into the ModuleConsentEntry list for a consent history screen.
 * map is the single entry point. It resolves each stored Consent's first coding code to an
 * EgaConsentType, and that type drives the title, body text, validity, privacy-link flag, skip
 * flag and optional structured data through small when-based lookups. Fixed terms and privacy
 * entries are appended when hasEpa is false. Data-pool entries come either from subscription DTOs
 * or from grouped transfer records, depending on a feature flag. Log entries are rendered as
 * localized granted or revoked lines through the shared ResourceProvider.
 */
package com.ibm.health.ega.ui.settings.information.consent

import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentLogEntry
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.DataPool.AmbulantClaim
import com.ibm.ega.android.communication.models.items.DataPool.Companion.from
import com.ibm.ega.android.communication.models.items.DataPool.CoreData
import com.ibm.ega.android.communication.models.items.DataPool.DentalClaim
import com.ibm.ega.android.communication.models.items.DataPool.Disability
import com.ibm.ega.android.communication.models.items.DataPool.ExtendedCoreData
import com.ibm.ega.android.communication.models.items.DataPool.HospitalClaim
import com.ibm.ega.android.communication.models.items.DataPool.MedicationDispense
import com.ibm.ega.android.communication.models.items.EgaDataPool
import com.ibm.ega.android.datatransfer.models.DataTransferState
import com.ibm.ega.android.datatransfer.models.dto.DataExchangeConsentDTO
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.common.utils.filterNotBlank
import com.ibm.health.contract.HtmlContentTransformation
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.common.consentmanagement.ConsentValidity
import com.ibm.health.contract.components.ModuleConsentData
import com.ibm.health.contract.components.ModuleConsentEntry
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.settings.information.consent.EgaConsentType.*
import com.ibm.health.ui.util.toDayMonthYearDate
import com.ibm.health.ui.util.toZonedDateTime
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Holds no mutable state beyond its two constructor dependencies. The resource provider supplies
 * every localized string. Implementing InsuranceChecker by delegation to insuranceChecker is what
 * lets the text builders below call getInsuranceAlternative directly.
 */
class ConsentHistoryEntriesMapper(
    private val resourceProvider: ResourceProvider,
    private val insuranceChecker: InsuranceChecker
) : InsuranceChecker by insuranceChecker {

    /**
     * The result is built in three segments joined with +. First comes one entry per element of
     * consentList, in input order. Next come the terms and privacy entries, only when hasEpa is
     * false; they carry the document's own version, no date and no log content. Last come the
     * data-pool entries, read from either dataPoolSubscriptionConsents or
     * dataPoolTransferConsents, never both. For each field the type is taken from consentType's
     * first coding code, and a consent with no coding resolves to UNKNOWN.
     */
    fun map(
        hasEpa: Boolean,
        consentList: List<Consent>,
        agbTerms: HtmlContentTransformation,
        privacyTerm: HtmlContentTransformation,
        dataPoolSubscriptionConsents: List<DataExchangeConsentDTO>,
        dataPoolTransferConsents: List<DataTransferState>
    ): List<ModuleConsentEntry> = (consentList.map { consent ->
        EgaConsentEntry(
            text = getConsentText(
                type = getEgaConsentType(consent.consentType?.coding?.firstOrNull()?.code),
                agbTerms = agbTerms,
                privacyTerms = privacyTerm
            ),
            title = getConsentTitle(
                getEgaConsentType(consent.consentType?.coding?.firstOrNull()?.code),
                agbTerms,
                privacyTerm
            ),
            date = getLastLogDate(consent),
            validity = getValidity(getEgaConsentType(consent.consentType?.coding?.firstOrNull()?.code)),
            consentHasDataPrivacyLink = consentHasDataPrivacyLink(
                getEgaConsentType(
                    consent.consentType?.coding?.firstOrNull()?.code
                )
            ),
            shouldSkipTwine = shouldSkipTwine(getEgaConsentType(consent.consentType?.coding?.firstOrNull()?.code)),
            consentData = getConsentData(getEgaConsentType(consent.consentType?.coding?.firstOrNull()?.code)),
            egaConsentType = getEgaConsentType(consent.consentType?.coding?.firstOrNull()?.code),
            content = getLogEntries(consent.consentLogEntries)
        )
    } + (if (hasEpa) listOf() else listOf(
        EgaConsentEntry(
            text = agbTerms.content,
            title = agbTerms.title,
            content = null,
            version = agbTerms.version,
            date = null,
            validity = ConsentValidity.PERMANENT,
            consentHasDataPrivacyLink = consentHasDataPrivacyLink(EgaConsentType.TERMS_AND_CONDITIONS),
            shouldSkipTwine = shouldSkipTwine(EgaConsentType.TERMS_AND_CONDITIONS),
            consentData = getConsentData(EgaConsentType.TERMS_AND_CONDITIONS),
            egaConsentType = EgaConsentType.TERMS_AND_CONDITIONS
        ),
        EgaConsentEntry(
            text = privacyTerm.content,
            title = privacyTerm.title,
            content = null,
            version = privacyTerm.version,
            date = null,
            validity = ConsentValidity.PERMANENT,
            consentHasDataPrivacyLink = consentHasDataPrivacyLink(EgaConsentType.DATA_PROTECTION),
            shouldSkipTwine = shouldSkipTwine(EgaConsentType.DATA_PROTECTION),
            consentData = getConsentData(EgaConsentType.DATA_PROTECTION),
            egaConsentType = EgaConsentType.DATA_PROTECTION
        )
    ))) + if (EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated()) {
        // Subscription mode: each (pool key, Consent) pair becomes one DATA_EXCHANGE entry whose
        // title and text are looked up from the pool key. Because the pairs come from a HashMap,
        // their iteration order is unspecified and need not follow the input list. Validity here
        // is PERMANENT, unlike the ONETIME used for transfer-based entries.
        mapDataPoolSubscriptionConsents(dataPoolSubscriptionConsents).map { (pool, consent) ->
            EgaConsentEntry(
                text = getDataExchangeText(getDataExchangeType(pool)),
                content = getLogEntries(consent.consentLogEntries),
                egaConsentType = EgaConsentType.DATA_EXCHANGE,
                date = getLastLogDate(consent),
                title = getDataExchangeHeadline(getDataExchangeType(pool)),
                consentHasDataPrivacyLink = consentHasDataPrivacyLink(EgaConsentType.DATA_EXCHANGE),
                shouldSkipTwine = shouldSkipTwine(EgaConsentType.DATA_EXCHANGE),
                consentData = getConsentData(EgaConsentType.DATA_EXCHANGE),
                validity = ConsentValidity.PERMANENT
            )
        }
    } else {
        // Transfer mode, used when the subscription flag is off; dataPoolSubscriptionConsents is
        // then ignored.
        mapDataPoolTransferConsents(dataPoolTransferConsents)
    }

    /**
     * Eight types link to the privacy terms. TERMS_AND_CONDITIONS, DATA_PROTECTION, THIRD_PARTY,
     * OPEN_EGA_DOC and UNKNOWN reach else and return false.
     */
    private fun consentHasDataPrivacyLink(egaConsentType: EgaConsentType): Boolean {
        return when (egaConsentType) {
            CORE_DATA -> true
            CARE_PROVIDER -> true
            DATA_EXCHANGE -> true
            REGISTRATION -> true
            MEDICATION_PLAN -> true
            CHECKUP -> true
            KV_CONNECT -> true
            IMMUNIZATION -> true
            else -> false
        }
    }

    /**
     * Only the two legal-document types return true; map passes this flag into each
     * EgaConsentEntry as it is.
     */
    private fun shouldSkipTwine(egaConsentType: EgaConsentType) = when (egaConsentType) {
        TERMS_AND_CONDITIONS -> true
        DATA_PROTECTION -> true
        else -> false
    }

    /**
     * Returns null when the list is null and an empty string when it is empty. Entries are ordered
     * newest first, and any entry getEntryLogAsDisplayable cannot render is dropped. The rest are
     * separated by a blank line, so a grant followed later by a revocation shows the revocation
     * line, a blank line, then the grant line.
     */
    private fun getLogEntries(consentLogEntries: List<ConsentLogEntry>?): String? {
        // sortedByDescending puts entries with a null timestamp last, and mapNotNull then removes
        // them because they render to null.
        return consentLogEntries?.sortedByDescending { logEntry -> logEntry.timestamp }?.mapNotNull {
            getEntryLogAsDisplayable(
                it
            )
        }?.joinToString("\n\n")
    }

    /**
     * Keeps only DataTransferItem states and groups them by dataPool, giving one entry per pool in
     * the order each pool first appears. Each transfer in a group becomes a GRANTED log entry at
     * its created time with no version. Three transfers for one pool therefore produce a single
     * entry with three granted lines, newest first.
     */
    private fun mapDataPoolTransferConsents(consents: List<DataTransferState>) =
        consents.filterIsInstance<DataTransferState.DataTransferItem>().groupBy { item -> item.dataPool }
            .map { (dataPool, items) ->
                // Treat all transfers as granted consents
                val consentLog = items.map { ConsentLogEntry(ConsentStatus.GRANTED, it.created, null) }
                // The date is the latest created time. maxByOrNull ranks a null timestamp as the
                // current time, so if such an item wins, the date becomes null. These entries are
                // ONETIME, not PERMANENT.
                EgaConsentEntry(
                    text = getDataExchangeText(dataPool),
                    content = getLogEntries(consentLog),
                    version = null,
                    egaConsentType = EgaConsentType.DATA_EXCHANGE,
                    consentData = getConsentData(EgaConsentType.DATA_EXCHANGE),
                    consentHasDataPrivacyLink = consentHasDataPrivacyLink(EgaConsentType.DATA_EXCHANGE),
                    shouldSkipTwine = shouldSkipTwine(EgaConsentType.DATA_EXCHANGE),
                    validity = ConsentValidity.ONETIME,
                    title = getDataExchangeHeadline(dataPool),
                    date = consentLog.maxByOrNull { it.timestamp ?: ZonedDateTime.now() }?.timestamp?.toLocalDateTime()
                )
            }

    /**
     * Rebuilds each DataExchangeConsentDTO as a Consent keyed by its dataPool string; a null
     * dataPool is accepted as a key. When two DTOs share a pool, put overwrites the earlier one,
     * so only the last in list order survives.
     */
    private fun mapDataPoolSubscriptionConsents(consents: List<DataExchangeConsentDTO>): HashMap<String?, Consent> =
        hashMapOf<String?, Consent>().apply {
            consents
                .forEach { consent ->
                    put(
                        consent.dataPool,
                        Consent(
                            consent.type,
                            null,
                            null,
                            consent.consentType?.let { type ->
                                CodeableConceptItem(
                                    coding = type.coding?.map {
                                        // Codings are copied field by field. A missing coding list
                                        // becomes empty and a missing text becomes an empty
                                        // string, so the resulting CodeableConceptItem holds no
                                        // null for either.
                                        Coding(
                                            system = it.system,
                                            code = it.code,
                                            version = it.version,
                                            display = it.display
                                        )
                                    } ?: listOf(),
                                    text = type.text ?: ""
                                )
                            },
                            consent.consentStatus?.let {
                                // The status string goes through ConsentStatus.fromValue; a null
                                // status stays null without the call.
                                ConsentStatus.fromValue(it)
                            },
                            consent.consentLogEntries?.map {
                                // Each log DTO keeps its version, and its timestamp is converted
                                // with toZonedDateTime. A null timestamp stays null, and
                                // getEntryLogAsDisplayable later skips that entry.
                                ConsentLogEntry(
                                    consentStatus = it.consentStatus?.let {
                                        ConsentStatus.fromValue(
                                            it
                                        )
                                    },
                                    timestamp = it.timestamp?.toZonedDateTime(),
                                    version = it.version
                                )
                            },
                            null,
                            null
                        )
                    )
                }
        }

    /**
     * Picks the log entry with the latest timestamp and returns it as a LocalDateTime in that
     * timestamp's own zone. Returns null when the log list is null or empty. A null-timestamp
     * entry is ranked as now, so it beats any earlier entry, and the result is then null.
     */
    fun getLastLogDate(consent: Consent): LocalDateTime? {
        return consent.consentLogEntries?.maxByOrNull { log -> log.timestamp ?: ZonedDateTime.now() }?.timestamp?.toLocalDateTime()
    }

    /**
     * Renders one log entry as a localized sentence with a day-month-year date. Returns null when
     * the timestamp is null or the status is neither GRANTED nor REVOKED, which lets getLogEntries
     * drop the entry.
     */
    private fun getEntryLogAsDisplayable(consentLogEntry: ConsentLogEntry): String? = consentLogEntry.run {
        timestamp?.let {
            when (consentStatus) {
                ConsentStatus.GRANTED -> {
                    resourceProvider.getString(com.ibm.ibmhealth_ui_common.R.string.hui_consent_granted_at_common, it.toDayMonthYearDate())
                }
                ConsentStatus.REVOKED -> {
                    resourceProvider.getString(com.ibm.ibmhealth_ui_common.R.string.hui_consent_revoked_at_common, it.toDayMonthYearDate())
                }
                else -> null
            }
        } ?: return null
    }

    /**
     * Maps the backend code to EgaConsentType after uppercasing with the default locale, so
     * "vaccine" becomes "VACCINE" and then IMMUNIZATION. Several codes differ from the enum names:
     * "KVCONNECT" gives KV_CONNECT, "VACCINE" gives IMMUNIZATION and "DATA_PRIVACY" gives
     * DATA_PROTECTION. Null and any unlisted code give UNKNOWN.
     */
    private fun getEgaConsentType(type: String?) = when (type?.uppercase(Locale.getDefault())) {
        "CORE_DATA" -> CORE_DATA
        "CARE_PROVIDER" -> CARE_PROVIDER
        "DATA_EXCHANGE" -> DATA_EXCHANGE
        "REGISTRATION" -> REGISTRATION
        "MEDICATION_PLAN" -> MEDICATION_PLAN
        "CHECKUP" -> CHECKUP
        "KVCONNECT" -> KV_CONNECT
        "VACCINE" -> IMMUNIZATION
        "TERMS_AND_CONDITIONS" -> TERMS_AND_CONDITIONS
        "DATA_PRIVACY" -> DATA_PROTECTION
        "THIRD_PARTY_AUTHORIZATION_GRANT" -> THIRD_PARTY
        "OPEN_EGA_DOC" -> OPEN_EGA_DOC
        else -> UNKNOWN
    }

    /**
     * Legal-document titles come from the passed terms, and the other titles are localized
     * resources. DATA_EXCHANGE, KV_CONNECT and UNKNOWN reach else and yield a null title.
     */
    private fun getConsentTitle(
        type: EgaConsentType,
        agbTerms: HtmlContentTransformation,
        privacyTerms: HtmlContentTransformation
    ) = when (type) {
        CORE_DATA -> resourceProvider.getString(R.string.ega_registration_core_data_title)
        CARE_PROVIDER -> resourceProvider.getString(R.string.ega_datarequest_hospital_letter_service_agreement_headline)
        REGISTRATION -> resourceProvider.getString(R.string.ega_registration_data_processing_permission_title)
        MEDICATION_PLAN -> resourceProvider.getString(R.string.ega_medication_plan_service_agreement_headline)
        CHECKUP -> resourceProvider.getString(R.string.ega_procedure_service_agreement_headline)
        IMMUNIZATION -> resourceProvider.getString(R.string.ega_immunization_service_agreement_headline)
        TERMS_AND_CONDITIONS -> agbTerms.title
        DATA_PROTECTION -> privacyTerms.title
        THIRD_PARTY -> resourceProvider.getString(R.string.ega_settings_exchange_data_with_other_apps_label)
        OPEN_EGA_DOC -> resourceProvider.getString(R.string.ega_document_agreement_headline)
        else -> null
    }

    /**
     * Body text per type, where each builder joins its paragraphs with blank lines. The two
     * legal-document types reuse the content of the passed terms.
     */
    private fun getConsentText(
        type: EgaConsentType,
        agbTerms: HtmlContentTransformation,
        privacyTerms: HtmlContentTransformation
    ) = when (type) {
        CORE_DATA -> getCoreDataText()
        CARE_PROVIDER -> getCareProviderText()
        REGISTRATION -> getRegistrationText()
        CHECKUP -> getCheckupText()
        IMMUNIZATION -> getImmunizationText()
        TERMS_AND_CONDITIONS -> agbTerms.content
        DATA_PROTECTION -> privacyTerms.content
        THIRD_PARTY -> "TODO: No text for 3rd party consents (feature disabled and not in production)"
        OPEN_EGA_DOC -> getDocumentConsentText()
        else -> "TODO: Unknown consent"
    }

    /**
     * Only MEDICATION_PLAN carries structured consent data; every other type gets null.
     */
    private fun getConsentData(type: EgaConsentType) = when (type) {
        MEDICATION_PLAN -> getMedicationPlanConsentData()
        else -> null
    }

    /**
     * Agreement text, a blank line, then its cancellation clause.
     */
    private fun getDocumentConsentText() = listOf(
        resourceProvider.getString(R.string.ega_document_agreement_text),
        resourceProvider.getString(R.string.ega_document_agreement_cancellation_clause)
    ).joinToString("\n\n")

    /**
     * Three paragraphs: the description chosen per insurance through getInsuranceAlternative, the
     * profile bullet and the cancellation clause.
     */
    private fun getCareProviderText() = listOf(
        resourceProvider.getString(
            getInsuranceAlternative(
                R.string.ega_datarequest_hospital_letter_service_agreement_description_PKV,
                R.string.ega_datarequest_hospital_letter_service_agreement_description_GKV
            )
        ),
        resourceProvider.getString(R.string.ega_settings_disclosure_profile_vsnr_bullet),
        resourceProvider.getString(R.string.ega_datarequest_hospital_letter_service_agreement_cancellation_clause)
    ).joinToString("\n\n")

    /**
     * Checkup body: title, an insurance-dependent description, an inline HTML list of three data
     * labels, a data-exchange paragraph, a hint and the cancellation clause. The parts pass
     * through filterNotBlank before they are joined with blank lines.
     */
    private fun getCheckupText() = listOf(
        resourceProvider.getString(R.string.ega_procedure_service_agreement_title),
        resourceProvider.getString(
            getInsuranceAlternative(
                R.string.ega_procedure_service_agreement_description_PKV,
                R.string.ega_procedure_service_agreement_description_GKV
            )
        ),
        "<ul>" +
                "<li>${resourceProvider.getString(R.string.ega_procedure_service_dateofbirth_label)}</li>\n" +
                "<li>${resourceProvider.getString(R.string.ega_procedure_service_gender_label)}</li>\n" +
                "<li>${resourceProvider.getString(R.string.ega_procedure_appointments_label)}</li>" +
                "</ul>",

        resourceProvider.getString(
            if (EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.EXTENDED_CORE_DATA_DP)) {
                // With extended core data enabled, the automatic-exchange wording is picked per
                // insurance.
                getInsuranceAlternative(
                    R.string.ega_procedure_service_agreement_data_exchange_auto_PKV,
                    R.string.ega_procedure_service_agreement_data_exchange_auto_GKV
                )
            } else {
                // Otherwise a single manual-exchange string is used regardless of insurance.
                R.string.ega_procedure_service_agreement_data_exchange_manu
            }
        ),
        resourceProvider.getString(R.string.ega_procedure_service_agreement_hint_text),
        resourceProvider.getString(R.string.ega_procedure_service_agreement_cancellation_clause)
    ).filterNotBlank().joinToString("\n\n")

    /**
     * Same structure and order as the checkup text, using the immunization resources and labels.
     */
    private fun getImmunizationText() = listOf(
        resourceProvider.getString(R.string.ega_immunization_service_agreement_subheadline),
        resourceProvider.getString(
            getInsuranceAlternative(
                R.string.ega_immunization_service_agreement_description_PKV,
                R.string.ega_immunization_service_agreement_description_GKV
            )
        ),
        "<ul>" +
                "<li>${resourceProvider.getString(R.string.ega_immunization_service_dateofbirth_label)}</li>\n" +
                "<li>${resourceProvider.getString(R.string.ega_immunization_service_gender_label)}</li>\n" +
                "<li>${resourceProvider.getString(R.string.ega_immunization_service_immunization_label)}</li>" +
                "</ul>",
        resourceProvider.getString(
            if (EgaFeatureConfigProvider.checkIfActivated(EgaDataPool.EXTENDED_CORE_DATA_DP)) {
                // Automatic-exchange wording per insurance when extended core data is enabled.
                getInsuranceAlternative(
                    R.string.ega_immunization_service_agreement_data_exchange_auto_PKV,
                    R.string.ega_immunization_service_agreement_data_exchange_auto_GKV
                )
            } else {
                // Single manual-exchange string otherwise.
                R.string.ega_immunization_service_agreement_data_exchange_manu
            }
        ),
        resourceProvider.getString(R.string.ega_immunization_service_agreement_hint_text),
        resourceProvider.getString(R.string.ega_immunization_service_agreement_cancellation_clause)
    ).filterNotBlank().joinToString("\n\n")

    /**
     * Core data body: an insurance-dependent description, the reference-number bullet and the
     * privacy text.
     */
    private fun getCoreDataText() = listOf(
        resourceProvider.getString(
            getInsuranceAlternative(
                R.string.ega_registration_core_data_service_agreement_description_PKV,
                R.string.ega_registration_core_data_service_agreement_description_GKV
            )
        ),
        resourceProvider.getString(R.string.ega_registration_core_data_data_bullet_technical_reference_number),
        resourceProvider.getString(R.string.ega_registration_core_data_data_privacy_text)
    ).joinToString("\n\n")

    /**
     * Produces "headline - pool title". When the pool is null or unmatched, getDataExchangeTitle
     * returns an empty string and the headline ends with " - ".
     */
    private fun getDataExchangeHeadline(type: DataPool?) =
        "${resourceProvider.getString(R.string.ega_datarequest_service_agreement_headline)} - ${getDataExchangeTitle(type)}"

    /**
     * CoreData and ExtendedCoreData share one label; null and any other pool give an empty string.
     */
    private fun getDataExchangeTitle(type: DataPool?) = when (type) {
        MedicationDispense -> resourceProvider.getString(R.string.ega_datarequest_medication_dispense)
        AmbulantClaim -> resourceProvider.getString(R.string.ega_datarequest_ambulant_claim)
        DentalClaim -> resourceProvider.getString(R.string.ega_datarequest_dental_claim)
        HospitalClaim -> resourceProvider.getString(R.string.ega_datarequest_hospital_claim)
        Disability -> resourceProvider.getString(R.string.ega_datarequest_disability)
        CoreData, ExtendedCoreData -> resourceProvider.getString(R.string.ega_datarequest_core_data)
        else -> ""
    }

    /**
     * The description depends on the same subscription flag that map uses to choose its data-pool
     * source, so subscription entries and transfer entries get different descriptions. The pool
     * title forms the middle paragraph; an empty title still leaves both blank-line separators, so
     * two blank lines appear in a row.
     */
    private fun getDataExchangeText(type: DataPool?) = listOf(
        if (EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated()) {
            resourceProvider.getString(
                getInsuranceAlternative(
                    R.string.ega_datarequest_subscription_service_agreement_description_PKV,
                    R.string.ega_datarequest_subscription_service_agreement_description_GKV
                )
            )
        } else {
            resourceProvider.getString(
                getInsuranceAlternative(
                    R.string.ega_datarequest_service_agreement_description_PKV,
                    R.string.ega_datarequest_service_agreement_description_GKV
                )
            )
        },
        getDataExchangeTitle(type),
        resourceProvider.getString(R.string.ega_datarequest_service_agreement_cancellation_clause)
    ).joinToString("\n\n")

    /**
     * Returns null for a null key without calling from; otherwise the conversion is left to
     * DataPool.from.
     */
    private fun getDataExchangeType(value: String?) = value?.run { from(this) }

    /**
     * Registration permission text followed by the core-data cancellation clause.
     */
    private fun getRegistrationText() = listOf(
        resourceProvider.getString(R.string.ega_registration_data_processing_permission_text),
        resourceProvider.getString(R.string.ega_registration_core_data_service_agreement_cancellation_clause)
    ).joinToString("\n\n")

    /**
     * Description, two confirmation labels and a cancellation clause, all read from resources,
     * with the fourth argument passed positionally as null.
     */
    private fun getMedicationPlanConsentData() = ModuleConsentData(
        consentDataDescription = resourceProvider.getString(R.string.ega_medication_plan_service_agreement_description),
        consentDataLabel1 = resourceProvider.getString(R.string.ega_medication_plan_medication_confirmation_label),
        consentDataLabel2 = resourceProvider.getString(R.string.ega_medication_plan_service_intake_confirmation_label),
        null,
        consentDataCancellation = resourceProvider.getString(R.string.ega_medication_plan_service_agreement_cancellation_clause)
    )

    /**
     * This when has no else branch, so it must list every EgaConsentType constant, and adding a
     * constant breaks compilation here until a validity is chosen for it. It is used only for
     * stored consents: the fixed terms entries and the subscription entries set PERMANENT
     * directly, and transfer entries set ONETIME directly.
     */
    private fun getValidity(type: EgaConsentType) = when (type) {
        CORE_DATA -> ConsentValidity.ONETIME
        CARE_PROVIDER -> ConsentValidity.ONETIME
        DATA_EXCHANGE -> ConsentValidity.ONETIME
        REGISTRATION -> ConsentValidity.PERMANENT
        MEDICATION_PLAN -> ConsentValidity.PERMANENT
        CHECKUP -> ConsentValidity.PERMANENT
        KV_CONNECT -> ConsentValidity.PERMANENT
        IMMUNIZATION -> ConsentValidity.PERMANENT
        TERMS_AND_CONDITIONS -> ConsentValidity.PERMANENT
        DATA_PROTECTION -> ConsentValidity.PERMANENT
        THIRD_PARTY -> ConsentValidity.ONETIME
        OPEN_EGA_DOC -> ConsentValidity.ONETIME
        UNKNOWN -> ConsentValidity.UNKNOWN
    }
}
