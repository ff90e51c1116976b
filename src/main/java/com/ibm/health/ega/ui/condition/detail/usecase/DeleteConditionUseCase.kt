/*
 * Removes conditions through the condition interactor with a DeleteFilter of
 * DeleteMode.PROVIDER_GENERATED and flag true, passing on the interactor's Single<Boolean> result
 * unchanged.
 */
package com.ibm.health.ega.ui.condition.detail.usecase

import com.ibm.ega.android.communication.models.DeleteFilter
import com.ibm.ega.android.communication.models.DeleteMode
import com.ibm.ega.condition.EgaConditionInteractor

import io.reactivex.Single

class DeleteConditionUseCase(
    private val conditionInteractor: EgaConditionInteractor
) {
    fun execute(): Single<Boolean> =
        conditionInteractor.removeAll(DeleteFilter(DeleteMode.PROVIDER_GENERATED, true))
}
