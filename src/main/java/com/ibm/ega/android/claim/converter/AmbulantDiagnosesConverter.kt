/*
 * Converts an AmbulantDiagnosesPerQuarterDTO into an AmbulantDiagnosesPerQuarter, accepting the
 * DTO only when quarter, year and number are all present.
 */
package com.ibm.ega.android.claim.converter

import com.ibm.ega.android.claim.models.dto.AmbulantDiagnosesPerQuarterDTO
import com.ibm.ega.android.claim.models.items.AmbulantDiagnosesPerQuarter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.NetworkError
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AmbulantDiagnosesConverter @Inject constructor() :
    ModelConverter<AmbulantDiagnosesPerQuarterDTO, AmbulantDiagnosesPerQuarter> {

    override fun to(objFrom: AmbulantDiagnosesPerQuarterDTO): AmbulantDiagnosesPerQuarter {
        val quarter = objFrom.quarter
        val year = objFrom.year
        val number = objFrom.number

        // One missing field rejects the whole DTO with NetworkError.MappingException; copying into
        // locals lets the compiler treat all three as non-null below.
        if (quarter == null || year == null || number == null) {
            throw NetworkError.MappingException("Missing quarter, year or number")
        }

        return AmbulantDiagnosesPerQuarter(quarter, year, number)
    }

    /**
     * The reverse direction is unsupported and always throws.
     */
    override fun from(objOf: AmbulantDiagnosesPerQuarter): AmbulantDiagnosesPerQuarterDTO {
        throw UnsupportedOperationException()
    }
}
