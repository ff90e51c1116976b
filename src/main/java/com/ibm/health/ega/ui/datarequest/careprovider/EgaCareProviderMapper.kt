package com.ibm.health.ega.ui.datarequest.careprovider

import com.ibm.ega.android.datatransfer.models.CareProvider
import com.ibm.health.ega.ui.datarequest.careprovider.list.CareProviderEntity
import com.ibm.health.ega.ui.datarequest.careprovider.list.CareProviderPresentation

/**
 * Mapper for mapping care providers from domain layer (provided by communication interactor) to entities
 *
 */
class EgaCareProviderMapper {

    /**
     * Map [CareProvider] to [CareProviderPresentation]
     *
     */
    fun careProviderToPresentation(careProvider: CareProvider): CareProviderPresentation = CareProviderPresentation(
        careProvider = careProvider,
        selected = false
    )

    /**
     * Map [CareProviderPresentation] to [CareProviderEntity]
     *
     */
    fun careProviderPresentationToEntity(careProviderPresentation: CareProviderPresentation): CareProviderEntity =
        CareProviderEntity(
            providerId = careProviderPresentation.id,
            name = careProviderPresentation.careProvider.name,
            hospitalChain = careProviderPresentation.careProvider.hospitalChain,
            publicKey = careProviderPresentation.careProvider.publicKey
        )

    /**
     * Map [CareProviderEntity] to [CareProvider]
     *
     */
    fun careProviderEntityToCareProvider(careProviderEntity: CareProviderEntity) = CareProvider(
        providerId = careProviderEntity.providerId,
        name = careProviderEntity.name,
        hospitalChain = careProviderEntity.hospitalChain,
        publicKey = careProviderEntity.publicKey
    )

}
