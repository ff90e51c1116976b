/*
 * Builds a validated vaccine code from a transfer object, keeping the SID_SYSTEM code, the
 * combined-vaccine coding, the full coding list and the display text. Its from returns null when
 * either required coding is absent, and the result maps back to an ImmunizationVaccineCode.
 */
package com.ibm.ega.immunization.models.vaccine

import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.immunization.models.immunization.ImmunizationVaccineCode

data class VaccineCodePlain(
    val sid: String,
    val vaccineCoding: List<Coding>,
    val combined: CombinedVaccineCoding,
    val displayText: String
) {

    /**
     * Drops sid and combined, so only the full coding list and the display text are carried over.
     */
    fun toImmunizationVaccineCode(): ImmunizationVaccineCode = ImmunizationVaccineCode(vaccineCoding, displayText)

    companion object {
        const val SID_SYSTEM = "http://hl7.org/fhir/sid/cvx"

        // Needs both a combined vaccine coding and a coding with a code in the SID system, otherwise null.
        internal fun from(dto: VaccineCodeDTOPlain): VaccineCodePlain? {
            // Only the first coding per system counts; for example, with two combined codings the
            // second is ignored.
            return dto.coding.firstOrNull { it.system == CombinedVaccineCoding.SYSTEM }?.let { combined ->
                combined.toCombinedVaccineCoding()?.let { combinedCoding ->
                    val sid = dto.coding.firstOrNull { it.system == SID_SYSTEM }?.code
                    if (sid != null) {
                        VaccineCodePlain(
                            sid = sid,
                            vaccineCoding = dto.coding,
                            combined = combinedCoding,
                            displayText = dto.text
                        )
                    } else null
                }
            }
        }
    }
}

fun Coding.toCombinedVaccineCoding(): CombinedVaccineCoding? {
    return CombinedVaccineCoding.from(this)
}
