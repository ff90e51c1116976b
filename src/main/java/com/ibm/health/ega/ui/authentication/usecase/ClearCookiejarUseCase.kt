package com.ibm.health.ega.ui.authentication.usecase

import android.webkit.CookieManager

import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

/**
 * A use case for clearing cookie jar values. Emits an event when all the values are cleared.
 */
class ClearCookiejarUseCase(private val cookieManager: CookieManager) {

    /**
     * Clears all cookie values in cookie jar. Emits an completable event when all cookie values are cleared.
     */
    fun execute(): Completable = CompletableSubject.create().apply {
        // The cookies are cleared as soon as execute() is called, not on subscribe. The subject
        // keeps its completion, so late subscribers still complete.
        cookieManager.removeAllCookies { onComplete() }
    }

}
