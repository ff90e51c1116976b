/*
 * Maps procedure status constants to and from their raw type strings. The lookup scans
 * ProcedureStatus values in order and compares each one exactly.
 */
package com.ibm.ega.android.procedure.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.procedure.models.item.ProcedureStatus
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProcedureStatusConverter @Inject constructor(): ModelConverter<String, ProcedureStatus> {
    override fun to(objFrom: String): ProcedureStatus {
        for(status in ProcedureStatus.values())
            if(status.rawType == objFrom)
                return status
        // This is reached only when no constant's rawType equals the input, for example when the
        // letter case differs.
        throw IllegalArgumentException("There is no ProcedureStatus for $objFrom.")
    }

    override fun from(objOf: ProcedureStatus): String =
        objOf.rawType
}
