/*
 * Maps care-provider data between its transfer form and its model form, as a stateless injectable
 * singleton. Reading the transfer form checks the two fields the model cannot do without, and
 * writing copies every field across unchanged.
 */
package com.ibm.ega.android.datatransfer.models.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.datatransfer.models.CareProvider
import com.ibm.ega.android.datatransfer.models.dto.CareProviderDTO
import javax.inject.Inject
import javax.inject.Singleton

/** Necessary conversions between [CareProviderDTO] and [CareProvider]. */
@Singleton
class CareProviderConverter @Inject constructor(): ModelConverter<CareProviderDTO, CareProvider> {

    /**
     * Fails with NetworkError.MappingException if the provider id or public key is missing, while
     * name and hospital chain pass through as they are.
     */
    override fun to(objFrom: CareProviderDTO): CareProvider {
        return CareProvider(
            providerId = requireNotNull(objFrom.providerId) {
                // The lambda throws this itself, so a missing id surfaces as a MappingException
                // rather than the IllegalArgumentException requireNotNull would otherwise raise.
                throw NetworkError.MappingException("Provider id not available")
            },
            name = objFrom.name,
            hospitalChain = objFrom.hospitalChain,
            publicKey = requireNotNull(objFrom.publicKey) {
                throw NetworkError.MappingException("Public key id not available")
            }
        )
    }

    /**
     * Copies every field straight across, with no checks.
     */
    override fun from(objOf: CareProvider): CareProviderDTO {
        return CareProviderDTO(
            providerId = objOf.providerId,
            name = objOf.name,
            hospitalChain = objOf.hospitalChain,
            publicKey = objOf.publicKey
        )
    }
}
