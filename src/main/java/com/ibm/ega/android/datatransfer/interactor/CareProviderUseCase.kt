/*
 * Exposes care provider operations by passing each call straight to the injected
 * CareProviderRepository, with no logic, caching or error mapping of its own. Because the class is
 * a singleton, every injection point shares one instance and so one repository.
 */
package com.ibm.ega.android.datatransfer.interactor

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.datatransfer.EgaCareProviderUseCase
import com.ibm.ega.android.datatransfer.data.repositories.CareProviderRepository
import com.ibm.ega.android.datatransfer.models.CareProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Interactor to interact with [CareProvider].
 */
@Singleton
class CareProviderUseCase @Inject constructor(private val repository: CareProviderRepository) :
    EgaCareProviderUseCase, Exportable<EgaError, Any> {

    override fun listCareProvider() = repository.listCareProvider()

    override fun getCareProvider(providerId: String) = repository.getCareProvider(providerId)

    /**
     * Both the provider and the insurance number go to postCareProvider unchanged, so any checks
     * on them happen in the repository.
     */
    override fun post(
        careProvider: CareProvider,
        insuranceNumber: String
    ) = repository.postCareProvider(careProvider, insuranceNumber)

    /**
     * Export is delegated as well, so the results come from the repository as they are.
     */
    override fun export() = repository.export()
}
