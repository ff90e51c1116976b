/*
 * Uploads a composition wrapper once for the given ids and throws the reason if the server flag
 * reports an error.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase
import kotlinx.coroutines.rx2.await

internal suspend fun uploadCompositionAttempt(
    useCase: EgaUploadCompositionWrapperUseCase,
    newXmlId: String,
    newSelfId: String
) {
    val copyWrapper = useCase.uploadToCompositionWrapper(newXmlId, newSelfId).await()

    copyWrapper.serverFlag.error()?.let { throw it.reason }
}
