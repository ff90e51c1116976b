/*
 * Marks the login prerequisites as fulfilled through the flow's use case and suspends until that
 * Rx call completes.
 */
package com.ibm.health.ega.ui.login

import kotlinx.coroutines.rx2.await

internal class InitLoginPrerequisitesStep(private val flow: EgaLoginScreenFlow) {

    suspend operator fun invoke() {
        flow.prerequisitesFulfilledUseCase.setPrerequisitesFulfilled().await()
    }

}
