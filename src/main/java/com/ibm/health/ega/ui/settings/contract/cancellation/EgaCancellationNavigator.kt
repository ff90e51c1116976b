/*
 * The two cancellation screens that EgaCancellationFlow uses; the information screen returns its
 * block's result.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation

import com.ibm.health.common.ui.navigation.BackNav

interface EgaCancellationNavigator {
    suspend fun <T> openCancellationInformation(block: suspend (BackNav, Unit) -> T): T
    suspend fun openCancellationConfirmation()
}
