/*
 * Adapts the library's SessionInteractor to the common OIDC SessionDelegate contract. The token is
 * not stored here: each read and write goes to the interactor's state. Re-authentication calls go
 * unchanged to the supplied ReAuthHandler through Kotlin class delegation.
 */
package com.ibm.health.ega.ui.login

import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.health.common.oidc.ReAuthHandler
import com.ibm.health.common.oidc.SessionDelegate
import com.ibm.health.common.oidc.SessionToken
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toKotlinInstant
import com.ibm.ega.android.communication.session.SessionToken as LibToken

open class EgaSessionDelegate(
    override val tokenUrl: String,
    override val clientId: String,
    private val sessionInteractor: SessionInteractor,
    reAuthHandler: ReAuthHandler
) : SessionDelegate, ReAuthHandler by reAuthHandler {
    override var sessionToken: SessionToken?
        get() {
            // Only a SignedIn state whose token is non-null yields a SessionToken. Only the access
            // token, refresh token and refresh expiry carry over, and the other fields stay null.
            return sessionInteractor.state.value.run {
                when (this) {
                    is SessionState.SignedIn -> {
                        token?.run {
                            SessionToken(
                                token,
                                refreshToken,
                                null,
                                null,
                                refreshTokenExpiresAt?.toKotlinInstant(),
                                null,
                            )
                        }
                    }
                    else -> null
                }
            }
        }
        set(value) {
            // A non-null value signs in again, reusing the key pair of the current SignedIn state
            // or null if not signed in. Because also returns the non-null value, signOut runs only
            // when null is assigned.
            value?.also {
                sessionInteractor.signIn(
                    token = LibToken(
                        token = value.accessToken,
                        refreshToken = value.refreshToken,
                        refreshTokenExpiresAt = value.refreshExpiresAt?.toJavaInstant()
                    ),
                    keyPair = (sessionInteractor.state.value as? SessionState.SignedIn)?.keyPair
                )
            } ?: sessionInteractor.signOut()
        }
}
