/*
 * Hands out the session interactor from the profile dependencies, resolved anew on each
 * invocation.
 */
package com.ibm.health.ega.ui

import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.health.ega.ui.di.egaDeps

internal object SessionInteractorProvider : (() -> SessionInteractor) {
    override fun invoke(): SessionInteractor {
        return egaDeps.profile.sessionInteractor()
    }
}
