/*
 * Maps between transfer and plain vaccine codes: toDTO keeps every entry, while toItem yields null
 * for any code that VaccineCodePlain.from rejects.
 */
package com.ibm.ega.immunization.models.vaccine

import javax.inject.Inject

class VaccineCodePlainMapper @Inject constructor() {

    fun toDTO(vaccineCodes: List<VaccineCodePlain>): List<VaccineCodeDTOPlain> {
        return vaccineCodes.map {
            VaccineCodeDTOPlain(it.vaccineCoding, it.displayText)
        }

    }

    fun toItem(vaccineCodeDTOPlain: VaccineCodeDTOPlain) = VaccineCodePlain.from(vaccineCodeDTOPlain)

}
