/*
 * Converts dosage data between the transfer object and the model. Timing and dose quantity go
 * through the injected converters. Patient instruction and text are held in the model as plain
 * strings, read from the DTO's decoded values and wrapped again on the way out. Null members stay
 * null in both directions.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.DosageDTO
import com.ibm.ega.android.communication.models.items.Dosage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DosageConverter @Inject constructor(
    private val quantityConverter: QuantityConverter,
    private val timingConverter: TimingConverter
) : ModelConverter<DosageDTO, Dosage> {
    /**
     * Only the decoded property of the patient instruction and text is kept, so the model never
     * holds the wrapped form.
     */
    override fun to(objFrom: DosageDTO): Dosage =
        Dosage(
            timing = objFrom.timing?.let { timingConverter.to(it) },
            doseQuantity = objFrom.doseQuantity?.let { quantityConverter.to(it) },
            patientInstruction = objFrom.patientInstruction?.decoded,
            text = objFrom.text?.decoded
        )

    /**
     * Each plain string is wrapped with plainStringToBase64Value, the counterpart of the decoded
     * read in to.
     */
    override fun from(objOf: Dosage): DosageDTO =
        DosageDTO(
            timing = objOf.timing?.let { timingConverter.from(it) },
            doseQuantity = objOf.doseQuantity?.let { quantityConverter.from(it) },
            patientInstruction = objOf.patientInstruction?.let { plainStringToBase64Value(it) },
            text = objOf.text?.let { plainStringToBase64Value(it) }
        )
}
