/*
 * Holds one EgaRefreshTokenUseCase set by initialize; get throws IllegalStateException until then,
 * so initialize must run first.
 */
package com.ibm.ega.android.communication.session

/**
 * Holds the [EgaRefreshTokenUseCase] to refresh tokens.
 */
class RefreshTokenUseCaseProvider {

    private lateinit var refreshTokenUseCase: EgaRefreshTokenUseCase

    fun get(): EgaRefreshTokenUseCase {
        if(::refreshTokenUseCase.isInitialized) {
            return refreshTokenUseCase
        } else {
            throw IllegalStateException("provider was not initialized")
        }
    }

    /**
     * Calling this again replaces the use case that is held.
     */
    fun initialize(refreshTokenUseCase: EgaRefreshTokenUseCase) {
        this.refreshTokenUseCase = refreshTokenUseCase
    }
}
