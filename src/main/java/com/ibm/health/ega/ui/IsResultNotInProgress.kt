/*
 * Same check as isNotInProgress: true unless the login state is InProgress.
 */
package com.ibm.health.ega.ui

import com.ibm.health.ega.ui.login.EgaLoginState

internal val isResultNotInProgress: suspend (EgaLoginState) -> Boolean = {
    it !is EgaLoginState.InProgress
}
