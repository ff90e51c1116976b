/*
 * Converts between the plain coding DTO and Coding by copying system, code, version and display as
 * they are, with no decoding step.
 */
package com.ibm.ega.android.communication.converter.coding

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.dto.coding.CodingDTOPlain
import com.ibm.ega.android.communication.models.items.Coding
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CodingPlainConverter @Inject constructor() : ModelConverter<CodingDTOPlain?, Coding> {
    /**
     * A null DTO is accepted and yields a Coding whose four fields are all null.
     */
    override fun to(objFrom: CodingDTOPlain?): Coding =
        Coding(
            system = objFrom?.system, code = objFrom?.code, version = objFrom?.version, display = objFrom?.display
        )

    override fun from(objOf: Coding): CodingDTOPlain =
        CodingDTOPlain(objOf.system, objOf.code, objOf.version, objOf.display)
}
