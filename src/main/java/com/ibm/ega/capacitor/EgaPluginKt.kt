@file:JvmName("EgaPluginKt")

package com.ibm.ega.capacitor

import kotlinx.coroutines.CompletableDeferred

/**
 * Result of the consent screen, awaited while requesting the data exchange access token.
 */
var consentScreenResult: CompletableDeferred<String?>? = null
