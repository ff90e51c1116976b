/*
 * Sets the session timeout to the signed-in token's refresh expiry, or null for any other state.
 */
package com.ibm.health.ega.ui

import com.ibm.ega.android.communication.session.SessionState
import com.ibm.health.ega.ui.di.egaDeps

internal fun updateSessionTimeout(state: SessionState) {
    egaDeps
        .egaSessionManagerModule
        .updateTimeout(timeOut = (state as? SessionState.SignedIn)?.token()?.refreshTokenExpiresAt)
}
