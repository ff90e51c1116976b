/*
 * Suspend predicate that is true for every login state except InProgress.
 */
package com.ibm.health.ega.ui

import com.ibm.health.ega.ui.login.EgaLoginState

internal val isNotInProgress: suspend (EgaLoginState) -> Boolean = { it !is EgaLoginState.InProgress }
