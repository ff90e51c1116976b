/*
 * Clears the document cache on each file cleanup event.
 */
package com.ibm.health.ega.ui

import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.util.fileCleaner
import kotlinx.coroutines.rx2.await

internal suspend fun collectFileCleanupEvents() {
    fileCleaner.cleanupEvents.collect {
        // Awaiting here makes each clear finish before the next event is handled.
        egaDeps.document.interactor().clearCache().await()
    }
}
