/*
 * Turns clicks on export options into the matching view call, then dismisses the sheet. The click
 * subscription is created in afterBind and registered through addDisposable.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import io.reactivex.rxkotlin.subscribeBy

class BottomSheetSaveKeyPresenter(private val scheduler: SchedulerProvider) : BasePresenter<BottomSheetSaveKeyView>() {

    override fun afterBind(view: BottomSheetSaveKeyView) {
        // Results are observed on the main scheduler because the handlers touch the UI and
        // navigation; subscribeOn only moves the subscription step to the compute scheduler.
        addDisposable(view.observeItemClicks().observeOn(scheduler.main)
            .subscribeOn(scheduler.compute)
            .subscribeBy(onNext = {
                when (it.typeExported) {
                    ExportedKeyTypePresentation.ExportedKeyType.PDF_SAVE -> view.selectSavePdf()
                    ExportedKeyTypePresentation.ExportedKeyType.PHOTO_SAVE -> view.selectSavePhoto()
                    ExportedKeyTypePresentation.ExportedKeyType.PDF_SHARE -> view.selectSharePdf()
                    ExportedKeyTypePresentation.ExportedKeyType.PHOTO_SHARE -> view.selectSharePhoto()
                }
                view.dismissBottomSheet()
            })
        )
    }
}
