/*
 * Runs the anamnesis upload once the view is bound and, on success, clears the stored
 * questionnaire and responses before closing the sheet with a refresh request. Both subscriptions
 * go through disposeOnUnbind and run on the scheduler provider's threads. An upload error goes to
 * view.onError and leaves the stores intact.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.upload

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.UploadAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers

import io.reactivex.rxkotlin.subscribeBy

class AnamnesisUploadPresenter(
    private val uploadAnamnesisUseCase: UploadAnamnesisUseCase,
    private val responseStore: EntityStore<ResponseEntity>,
    private val questionnaireStore: EntityStore<QuestionnaireEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<AnamnesisUploadView>() {

    override fun afterBind(view: AnamnesisUploadView) {
        uploadAnamnesis()
    }

    private fun uploadAnamnesis() {
        disposeOnUnbind(
            uploadAnamnesisUseCase.execute().applySchedulers(scheduler)
                .subscribeBy(onError = {
                    view?.onError(it)
                }, onSuccess = {
                    clearStores {
                        view?.dismissBottomSheet(true)
                    }
                })
        )
    }

    private fun clearStores(onComplete: () -> Unit) {
        disposeOnUnbind(
            questionnaireStore.remove().concatWith(responseStore.remove())
                .applySchedulers(scheduler)
                .subscribeBy(onError = {
                    // Continue even if clearing the stores failed
                    onComplete()
                    Lumber.e(it)
                }, onComplete = onComplete)
        )
    }
}
