/*
 * Maps a TermDTO to a Term with version and text required, and copies both fields back unchanged
 * when converting a Term to a DTO.
 */
package com.ibm.ega.android.profile.model.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.profile.model.dto.userprofile.TermDTO
import com.ibm.ega.android.profile.model.item.userprofile.Term

class TermConverter : ModelConverter<TermDTO, Term> {
    /**
     * A null version or text fails the mapping with NetworkError.MappingException; version is
     * checked first, so when both are missing the version message is reported.
     */
    override fun to(objFrom: TermDTO): Term {
        return Term(
            version = objFrom.version
                ?: throw NetworkError.MappingException("Version is not available"),
            text = objFrom.text
                ?: throw NetworkError.MappingException("Text is not available")
        )
    }

    override fun from(objOf: Term): TermDTO {
        return TermDTO(
            version = objOf.version,
            text = objOf.text
        )
    }
}
