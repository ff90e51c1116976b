package com.ibm.health.engine.consents.common

import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.engine.util.BasePresenter
import com.ibm.health.engine.util.SchedulerProvider
import com.ibm.health.engine.util.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxSingle

/**
 * Presenter of the shared Common TnC fragment
 */
class ConsentPresenter constructor(
    val consentType: ConsentType,
    private val textRepository: ConsentTextRepository,
    private val scheduler: SchedulerProvider
) : BasePresenter<CommonConsentView>() {

    /**
     * This is set only on a successful load. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentVersion: String

    /**
     * Whether the consent checkbox is checked; enables or disables the confirm button
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            // The confirm button always mirrors the checkbox state.
            view?.toggleButton(isEnabled = value)
        }

    override fun afterBind(view: CommonConsentView) {
        this.view = view
        setText()
    }

    /**
     * Set the text repository fetched TnC text
     */
    internal fun setText() {
        view?.setLoading(true)

        // The suspend repository call is wrapped as a Single. The subscription is disposed on
        // unbind.
        rxSingle { textRepository.getConsent(consentType)!! }
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                    view?.setLoading(false)
                    view?.onError(it)
                },
                onSuccess = {
                    consentVersion = it.version
                    view?.setLoading(false)
                    view?.populateConsentText(it)
                }
            )
            .disposeOnUnbind()
    }

    /**
     * Grant consent after it has been confirmed
     */
    fun consentGranted() {
        view?.onConsentGranted(consentVersion)
    }
}
