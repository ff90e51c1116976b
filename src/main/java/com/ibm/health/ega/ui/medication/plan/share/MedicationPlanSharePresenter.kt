/*
 * Generates the medication plan's barcode bitmaps off the main thread and hands them to the bound
 * view, while a shared subject drives the loading indicator. After binding, the loading listener
 * subscribes first, so it sees the true that is emitted when the barcode request subscribes. Both
 * subscriptions end when the view unbinds.
 */
package com.ibm.health.ega.ui.medication.plan.share

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.medicationplanxml.usecase.EgaGenerateMedicationPlanBarcodeUseCase
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.presenter.BasePresenter

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class MedicationPlanSharePresenter(
    private val generateMedicationPlanBarcodeUseCase: EgaGenerateMedicationPlanBarcodeUseCase,
    private val scheduler: SchedulerProvider
) : BasePresenter<MedicationPlanShareView>() {

    /**
     * This subject has no replay, so values emitted before handleLoading subscribes are lost;
     * afterBind must call it first.
     */
    private val loadingSubjectGenerateDmCodes = PublishSubject.create<Boolean>()

    override fun afterBind(view: MedicationPlanShareView) {
        handleLoading()
        createDataMatrixImages()
    }

    private fun createDataMatrixImages() = generateMedicationPlanBarcodeUseCase
        .generateBarcode()
        .observeOn(scheduler.main)
        .subscribeOn(scheduler.io)
        .doOnSubscribe {
            loadingSubjectGenerateDmCodes.onNext(true)
        }.doOnError {
            // Clears the indicator on failure, because onSuccess, which clears it otherwise, is
            // skipped.
            loadingSubjectGenerateDmCodes.onNext(false)
        }
        .wrapWithDelayedLoading(
            loadingSubject = loadingSubjectGenerateDmCodes,
            scheduler = scheduler
        )
        .subscribeBy(
            onError = {
                Lumber.e(it)
            },
            onSuccess = {
                loadingSubjectGenerateDmCodes.onNext(false)

                view?.showItems(it)
            }
        ).disposeOnUnbind()

    private fun handleLoading() {
        loadingSubjectGenerateDmCodes.observeOn(scheduler.main)
            .subscribeOn(scheduler.io)
            .subscribeBy(
                onError = {
                    Lumber.e(it)
                },
                onNext = {
                    when (it) {
                        // view is nullable, so an emission that arrives after unbind is dropped.
                        true -> view?.showLoadingForDmCodes()
                        false -> view?.hideLoadingForDmCodes()
                    }
                }
            ).disposeOnUnbind()
    }
}
