/*
 * Runs uploadCompositionAttempt inside retry with Migrator.MAX_RETRIES; because an attempt fails
 * only by throwing, a server error flag counts as a failure.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase
import com.ibm.health.common.utils.retry

private suspend fun uploadCompositionWithRetry(
    useCase: EgaUploadCompositionWrapperUseCase,
    newXmlId: String,
    newSelfId: String
) =
    retry(maxRetries = Migrator.MAX_RETRIES) {
        uploadCompositionAttempt(
            useCase,
            newXmlId,
            newSelfId
        )
    }
