/*
 * Holds the editable fields of one immunization entry as a StoreEntity and fills them from an
 * Immunization model. Callers start from a default instance and call readImmunization, which
 * returns a new instance through copy.
 */
package com.ibm.health.ega.ui.immunization.entryflow

import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.immunization.models.immunization.ImmunizationReasonCode
import com.ibm.ega.immunization.models.immunization.ImmunizationVaccineCode
import com.ibm.health.ega.ui.common.persistence.StoreEntity
import com.ibm.health.ui.util.toLocalDateTime

import java.time.LocalDateTime

/**
 * Every field has a default, so the no-argument constructor gives a blank entry, and reasonCode
 * falls back to ImmunizationReasonCode.empty instead of null.
 */
data class ImmunizationDataEntity(
    val identfier: String? = null,
    val localIdentifier: String = "",
    val vaccineCode: ImmunizationVaccineCode? = null,
    val dateTime: LocalDateTime? = null,
    val note: String? = null,
    val lotNumber: String? = null,
    val reasonCode: ImmunizationReasonCode = ImmunizationReasonCode.empty,
    val practitioner: Practitioner? = null
) : StoreEntity {
    /**
     * Overwrites every field from immunization, and a null date leaves dateTime null.
     */
    fun readImmunization(immunization: Immunization) = copy(
        identfier = immunization.identifier,
        localIdentifier = immunization.localIdentifier,
        vaccineCode = immunization.vaccineCode,
        dateTime = immunization.date?.toLocalDateTime(),
        note = immunization.note,
        lotNumber = immunization.lotNumber,
        reasonCode = immunization.reasonCode,
        practitioner = immunization.practitioner
    )
}
