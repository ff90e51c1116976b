/*
 * Maps care-provider responses between their transfer form and their model form. Meta information
 * is handed on to the injected meta converter in both directions. The title is read through its
 * decoded value and written back as a Base64 value built from the plain string.
 */
package com.ibm.ega.android.datatransfer.models.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.datatransfer.models.CareProviderResponse
import com.ibm.ega.android.datatransfer.models.dto.CareProviderResponseDTO
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converts {@link CareProviderResponseDTO} to {@link CareProviderResponse} and from to this object to {@link CareProviderResponseDTO}
 */
@Singleton
class CareProviderResponseConverter @Inject constructor(
    private val metaConverter: ModelConverter<MetaDTO, Meta>
) : ModelConverter<CareProviderResponseDTO, CareProviderResponse> {

    /**
     * A missing type, title or hospital chain becomes an empty string, while missing meta stays
     * null instead of getting a default.
     */
    override fun to(objFrom: CareProviderResponseDTO): CareProviderResponse {
        return CareProviderResponse(
            type = objFrom.type ?: "",
            title = objFrom.title?.decoded ?: "",
            hospitalChain = objFrom.hospitalChain ?: "",
            meta = objFrom.metaInformation?.let {
                // Runs only when meta information is present.
                metaConverter.to(
                    it
                )
            }
        )
    }

    /**
     * The plain title is encoded again with plainStringToBase64Value.
     */
    override fun from(objOf: CareProviderResponse): CareProviderResponseDTO {
        return CareProviderResponseDTO(
            type = objOf.type,
            title = objOf.title.plainStringToBase64Value(),
            hospitalChain = objOf.hospitalChain,
            metaInformation = objOf.meta?.let {
                // Null meta is skipped by the safe call and stays null in the transfer form.
                metaConverter.from(it)
            }
        )
    }
}
