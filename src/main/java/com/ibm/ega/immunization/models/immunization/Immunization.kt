/*
 * Holds one immunization record and works out whether it is complete, which needs a vaccine code
 * that reports itself complete and a non-null date. The create factory builds a draft with the
 * Preparing server flag. It uses the shared empty codes when no vaccine or reason is passed. It
 * sets empty strings for lot number and note, and null for patient, date and practitioner.
 */
package com.ibm.ega.immunization.models.immunization

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.IsCompleteProvider
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain
import java.time.LocalDate

data class Immunization(
    override val localIdentifier: String,
    override val identifier: String = "NONE",
    val vaccineCode: ImmunizationVaccineCode,
    val patient: String?,
    val date: LocalDate?,
    val lotNumber: String?,
    val practitioner: Practitioner?,
    val encounter: Reference? = null,
    val note: String? = null,
    val reasonCode: ImmunizationReasonCode,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val meta: Meta? = null
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider, IsCompleteProvider {

    /**
     * Computed once from the constructor values, so copy() recomputes it; reason code, lot number
     * and practitioner play no part.
     */
    override val isComplete: Boolean = vaccineCode.isComplete && date != null

    companion object {
        /**
         * Example: create("a1") gives empty vaccine and reason codes and a null date, so
         * isComplete is false; identifier keeps its default, and encounter and meta stay null.
         */
        fun create(
            localId: String,
            vaccine: VaccineCodePlain? = null,
            reason: ReasonCodePlain? = null
        ) = Immunization(
            localIdentifier = localId,
            vaccineCode = vaccine?.toImmunizationVaccineCode() ?: ImmunizationVaccineCode.empty,
            reasonCode = reason?.toImmunizationReasonCode() ?: ImmunizationReasonCode.empty,
            patient = null,
            lotNumber = "",
            date = null,
            practitioner = null,
            note = "",
            serverFlag = ServerFlag.Preparing
        )
    }
}
