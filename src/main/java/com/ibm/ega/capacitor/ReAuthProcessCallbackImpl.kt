package com.ibm.ega.capacitor

import com.ibm.health.contract.login.ReAuthenticationProcessCallback

/*
* Callback to let you decide if e.g. the re-consent screen shall be shown.
*/
class ReAuthProcessCallbackImpl : ReAuthenticationProcessCallback {
    /**
     * The re-auth screen is shown only when re-auth is forced.
     */
    override fun shouldShowReAuthScreen(isForceReAuth: Boolean): Boolean {
        return isForceReAuth
    }
}
