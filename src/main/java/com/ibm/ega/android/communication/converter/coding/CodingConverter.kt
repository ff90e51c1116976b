/*
 * Maps coding DTOs to Coding items as an injectable singleton. The reverse direction hands off to
 * the item's own toDto mapping.
 */
package com.ibm.ega.android.communication.converter.coding

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO
import com.ibm.ega.android.communication.models.items.Coding
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CodingConverter @Inject constructor() : ModelConverter<CodingDTO, Coding> {
    /**
     * A null code or display stays null; otherwise that field's decoded value is used.
     */
    override fun to(objFrom: CodingDTO): Coding =
        Coding(objFrom.system, objFrom.code?.decoded, objFrom.version, objFrom.display?.decoded)

    override fun from(objOf: Coding): CodingDTO = objOf.toDto()
}
