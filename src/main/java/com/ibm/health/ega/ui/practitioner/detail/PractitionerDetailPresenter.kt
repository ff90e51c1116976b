/*
 * Fetches one practitioner's presentation model each time a view binds and copies its fields into
 * that view.
 */
package com.ibm.health.ega.ui.practitioner.detail

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.practitioner.detail.usecase.GetPractitionerDetailPresentationUseCase
import io.reactivex.rxkotlin.subscribeBy

class PractitionerDetailPresenter(
    private val practitionerId: String,
    private val getPractitionerDetailPresentationUseCase: GetPractitionerDetailPresentationUseCase,
    private val scheduler: SchedulerProvider
) :
    BasePresenter<PractitionerDetailView>() {

    /**
     * The load runs on the provider's schedulers with the loading indicator toggled around it, and
     * disposeOnUnbind cancels it on unbind so no callback reaches a stopped screen. Errors go to
     * the presenter's current view, which may be null, while success writes to the view passed in
     * here.
     */
    override fun afterBind(view: PractitionerDetailView) {
        getPractitionerDetailPresentationUseCase
            .execute(practitionerId)
            .applySchedulers(scheduler)
            .toggleLoading { view.setLoading(it) }
            .subscribeBy(
                onError = { this@PractitionerDetailPresenter.view?.onError(it) },
                onSuccess = {
                    with(view) {
                        setDetailViewHeaderInfo(
                            title = it.name,
                            subtitle = it.qualification,
                            isUploadedData = it.isUploadedData
                        )
                        // Only the address falls back to a placeholder string; phone, email and
                        // website stay null when missing.
                        setAddress(
                            value = it.address ?: getString(R.string.ega_doctors_address_placeholder)
                        )
                        setPhone(value = it.phone)
                        setEmail(value = it.email)
                        setWebsite(value = it.website)
                    }
                }
            )
            .disposeOnUnbind()
    }

}
