/*
 * Binds the shared session-reset handling to one SessionDelegate and adds no behaviour of its own.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.common.oidc.SessionDelegate
import com.ibm.health.contract.SessionDelegateResetHandler

class EgaResetHandler(sessionDelegate: SessionDelegate) : SessionDelegateResetHandler(sessionDelegate = sessionDelegate)
