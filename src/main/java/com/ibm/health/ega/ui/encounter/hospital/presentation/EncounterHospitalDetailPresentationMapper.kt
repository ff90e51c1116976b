package com.ibm.health.ega.ui.encounter.hospital.presentation

import arrow.core.Either
import com.ibm.ega.android.claim.models.items.HospitalClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.types.getOrNull
import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.formatted
import com.ibm.health.ega.ui.common.util.getSource
import com.ibm.health.ega.ui.common.util.isUpArrow
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.util.formatted

class EncounterHospitalDetailPresentationMapper {
    companion object {
        private const val LINE_BREAK_DOUBLE = "\n\n"
        private const val LINE_BREAK_SINGLE = "\n"
        const val TYPE_OF_STAY_CODE_AMBULANT = "AMB"
        const val TYPE_OF_STAY_CODE_STATIONARY = "IMP"
        const val TYPE_OF_STAY_CODE_OTHER = "other"
    }

    /**
     * Builds the detail screen model from one encounter. Only the first claim in the list feeds
     * organization, claim items and total costs, and only the first hospital identifier becomes
     * the patient number. When the encounter has no author, the source falls back to false and the
     * unknown label, and the subtitle falls back to an empty string.
     */
    fun toPresentation(
        encounter: Encounter,
        claim: List<Either<EgaError, HospitalClaim>>,
        medicalCases: List<MedicalCase>,
        procedure: List<Either<EgaError, Procedure>>
    ) = EncounterHospitalDetailPresentation(
        title = R.string.ega_datarequest_hospital_claim,
        sourceIsUpArrow = encounter.meta?.author?.isUpArrow ?: false,
        subtitle = encounter.organization?.name ?: "",
        sourceResId = encounter.meta?.author?.getSource() ?: R.string.ega_unknown,
        periodStart = encounter.hospital?.admissionDate?.formatted(),
        periodEnd = encounter.hospital?.dischargeDate?.formatted(),
        principleDiagnosis = buildPrincipleDiagnoses(encounter),
        secondaryDiagnosis = buildSecondaryDiagnoses(encounter),
        organization = buildOrganization(claim.firstOrNull()?.getOrNull()?.organization),
        type = encounter.type?.text,
        claim = buildClaim(claim),
        procedure = buildProcedure(procedure),
        address = buildAddress(encounter),
        admitSource = buildTypeOfStayText(encounter),
        patientNumber = encounter.hospital?.identifier?.firstOrNull()?.value,
        dismissingDepartment = encounter.hospital?.dischargeDepartment,
        otherDepartment = buildAdditionalDepartment(encounter),
        totalCosts = buildTotalCosts(claim),
        medicalCases = buildMedicalCases(medicalCases)
    )

    /**
     * Reads the total text of the first claim only. It yields null when the list is empty or when
     * getOrNull() on the first entry gives null.
     */
    private fun buildTotalCosts(claim: List<Either<EgaError, HospitalClaim>>): String? {
        return claim.firstOrNull()?.getOrNull()?.total?.text
    }

    /**
     * Maps the stay code to a label resource: "IMP" gives in-patient and "AMB" gives out-patient.
     * Any other code, including "other" or a missing code, yields null.
     */
    private fun buildTypeOfStayText(encounter: Encounter): Int? {
        return when (encounter.hospital?.typeOfStay?.code) {
            TYPE_OF_STAY_CODE_STATIONARY -> {
                R.string.ega_hospital_in_patient_treatment_label
            }
            TYPE_OF_STAY_CODE_AMBULANT -> {
                R.string.ega_hospital_out_patient_treatment_label
            }
            else -> {
                null
            }
        }
    }

    /**
     * Cases without a name are dropped, so the result can be shorter than the input. The
     * identifier becomes entryId and the name becomes the tag.
     */
    private fun buildMedicalCases(medicalCases: List<MedicalCase>): List<MedicalCaseEntryPresentation> {
        return medicalCases.mapNotNull {
            it.name?.let { medicalCaseName ->
                MedicalCaseEntryPresentation(
                    entryId = it.identifier,
                    tag = medicalCaseName
                )
            }
        }
    }

    private fun buildAdditionalDepartment(encounter: Encounter): String? {
        // Puts one department on each line. The result is null when the hospital or its department
        // list is null.
        return encounter.hospital?.additionalDepartment?.joinToString(LINE_BREAK_SINGLE)
    }

    /**
     * Entries whose getOrNull() is null are left out. The others become one line each, as "code -
     * text", for example "5-820 - Hip". When the first coding has no code, the prefix is omitted
     * and the line is just the text.
     */
    private fun buildProcedure(procedures: List<Either<EgaError, Procedure>>) =
        procedures.filter {
            it.getOrNull() != null
        }.joinToString(LINE_BREAK_SINGLE) {
            "${it.getOrNull()?.code?.coding?.firstOrNull()?.code?.let { code -> "$code - " } ?: ""}${it.getOrNull()?.code?.text}"
        }.nullIfEmpty()

    /**
     * Uses only the first claim's items, and skips items that have no service. Each line is the
     * first coding's code, " - ", and the service text.
     */
    private fun buildClaim(claim: List<Either<EgaError, HospitalClaim>>): String? {
        return claim.firstOrNull()?.getOrNull()?.items?.filter { it.item.service != null }?.joinToString(
            LINE_BREAK_SINGLE
        ) {
            "${it.item.service?.coding?.firstOrNull()?.code} - ${it.item.service?.text}"
        }?.nullIfEmpty()
    }

    private fun buildPrincipleDiagnoses(encounter: Encounter): String? {
        // Diagnoses are joined with a blank line between entries, unlike procedures and claim
        // items, which use a single break. The optional "code - " prefix works as in
        // buildProcedure.
        return encounter.hospital?.principalDiagnosis?.joinToString(separator = LINE_BREAK_DOUBLE) {
            "${it.code?.coding?.firstOrNull()?.code?.let { code -> "$code - " } ?: ""}${it.code?.text}"
        }?.nullIfEmpty()
    }

    private fun buildSecondaryDiagnoses(encounter: Encounter): String? {
        return encounter.hospital?.secondaryDiagnosis?.joinToString(separator = LINE_BREAK_DOUBLE) {
            "${it.code?.coding?.firstOrNull()?.code?.let { code -> "$code - " } ?: ""}${it.code?.text}"
        }?.nullIfEmpty()
    }

    /**
     * With a name, this gives the name plus the address on the next line, for example
     * "Clinic\nMain St 1". Without a name, only the address part remains, which still starts with
     * a line break. When there is neither a name nor an address, it gives "".
     */
    private fun buildOrganization(organization: Organization?) =
        organization?.name?.let {
            "$it${buildOrganizationAddress(organization.address?.formatted())}"
        } ?: run {
            buildOrganizationAddress(organization?.address?.formatted())
        }

    private fun buildAddress(encounter: Encounter): Pair<Int, String> {
        // The label depends on the admit source text. "other", in any letter case, selects the
        // referral-through label; anything else, including null, selects the referral-hospital
        // label.
        val referralTypeId =
            if (encounter.hospital?.hospitalization?.admitSource?.text.equals(
                    "other",
                    ignoreCase = true
                )
            ) {
                R.string.ega_hospital_refferal_through
            } else {
                R.string.ega_hospital_referral_hospital_label
            }

        // Only the first address of the transferring organization is shown.
        val address: String? =
            encounter.hospital?.transferringOrganization?.address?.firstOrNull()?.formatted()

        // Always returns a pair. When there is no organization name, the text is only the address
        // part, which may be "".
        return encounter.hospital?.transferringOrganization?.name?.let {
            referralTypeId to "$it${buildOrganizationAddress(address)}"
        } ?: referralTypeId to buildOrganizationAddress(address)
    }

    /**
     * Blank or null values give "". Any other value is prefixed with a line break, so callers can
     * append it directly after a name.
     */
    private fun buildOrganizationAddress(value: String?) =
        value?.takeIfNotBlank()?.let { "$LINE_BREAK_SINGLE$it" } ?: ""
}
