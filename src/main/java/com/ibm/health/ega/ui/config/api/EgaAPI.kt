package com.ibm.health.ega.ui.config.api

import io.reactivex.Completable

/**
 * A public interface to export EGA-specific functionality.
 *
 */
interface EgaAPI {
    /**
     * Resets the app's stored data; the Completable reports when the reset finishes or fails.
     */
    fun resetAppData(): Completable
}
