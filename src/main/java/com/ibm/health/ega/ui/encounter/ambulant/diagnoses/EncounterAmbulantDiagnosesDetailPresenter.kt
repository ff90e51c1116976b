/*
 * Loads the ambulant claims for one quarter once the view is bound and turns them into a detail
 * screen: a header naming the quarter, the billing period, then one block per claim with its
 * provider and diagnoses. afterBind starts two subscriptions. One fetches the claims and passes
 * them to displayData. The other forwards loading flags from loadingSubject to the view. The entry
 * builders return null when data is missing, and displayData filters those nulls out.
 */
package com.ibm.health.ega.ui.encounter.ambulant.diagnoses

import androidx.annotation.StringRes
import com.ibm.ega.android.claim.EgaAmbulantClaimInteractor
import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.android.claim.models.items.Diagnosis
import com.ibm.ega.android.common.model.Quarter
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ega.ui.timeline.util.toTimespan
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class EncounterAmbulantDiagnosesDetailPresenter(
        private val quarter: Int,
        private val year: Int,
        private val egaAmbulantClaimInteractor: EgaAmbulantClaimInteractor,
        private val scheduler: SchedulerProvider
) : BasePresenter<EncounterAmbulantDiagnosesView>() {

    /**
     * Shared by both subscriptions in afterBind: the claim chain pushes loading flags into it, and
     * the second subscription forwards them to view.setLoading.
     */
    private val loadingSubject = PublishSubject.create<Boolean>()

    override fun afterBind(view: EncounterAmbulantDiagnosesView) {
        // The fetch runs on scheduler.io and results are observed on scheduler.main, so
        // displayData and onError touch the view on the main thread.
        addDisposable(
                egaAmbulantClaimInteractor.getByQuarter(Quarter(quarter, year))
                        .fold()
                        .toObservable()
                        .wrapWithDelayedLoading(loadingSubject, scheduler, true)
                        .subscribeOn(scheduler.io)
                        .observeOn(scheduler.main)
                        .subscribeBy(onError = view::onError, onNext = { entry -> displayData(entry.sequence(), view) })
        )

        addDisposable(
                loadingSubject.observeOn(scheduler.main)
                        .subscribeBy(onNext = view::setLoading)
        )
    }

    /**
     * The header is always configured. List rows are collected as nullable entries, so rows for
     * absent data disappear at filterNotNull.
     */
    private fun displayData(data: List<AmbulantClaim>, view: EncounterAmbulantDiagnosesView) {
        view.configureHeader(view.getDetailHeader())
        view.configureList(
                mutableListOf<DetailViewPresentation?>().apply {

                    // Only the first claim's billablePeriod is shown. With an empty list,
                    // firstOrNull yields null, so both this row and its space are skipped.
                    add(createEntry(data.firstOrNull()?.billablePeriod?.toTimespan(), R.string.ega_datarequest_doctor_visit_time_period))
                    add(createSpace(data.firstOrNull()?.billablePeriod))

                    data.forEach { claim ->
                        // Provider name (or organization), followed by the qualification on a new line if present
                        val title = (claim.provider?.name?.text ?: claim.organizationName) + claim.provider?.qualification?.code?.text.takeIfNotBlank()?.let {
                            "\n" + claim.provider?.qualification?.code?.text
                        }.orEmpty()
                        // A claim without diagnoses gives a null entry, but the following space is
                        // still added, because createSpace("") receives a non-null value.
                        add(createDiagnosesEntry(title, claim.diagnosis))
                        add(createSpace(""))
                    }

                }.filterNotNull()
        )
    }

    /**
     * Returning null for a null value lets callers add the result unconditionally.
     */
    private fun createEntry(value: String?, @StringRes title: Int): DetailViewPresentation? {
        if (value == null) return null
        return DetailViewPresentation.TextViewDetailPresentation(
                title = title,
                value = value
        )
    }

    /**
     * Example: one diagnosis with code "A1" and text "X", and one with no coding and text "Y",
     * give "\nA1 - X\n\nY": a leading newline, then entries separated by blank lines.
     */
    private fun createDiagnosesEntry(title: String, diagnoses: List<Diagnosis>): DetailViewPresentation? {
        diagnoses.takeIfNotEmpty() ?: return null
        return DetailViewPresentation.TextViewWithSubtitlesPresentation(
                title = title,
                subtitle1 = diagnoses.joinToString("\n\n", "\n") { "${it.coding.firstOrNull()?.code?.let { "$it - " }.orEmpty()}${it.text}" }
        )
    }

    /**
     * Only whether value is null matters; its content is ignored and the gap is always the same
     * dimension.
     */
    private fun createSpace(value: Any?): DetailViewPresentation.EmptySpaceViewPresentation? {
        value ?: return null
        return DetailViewPresentation.EmptySpaceViewPresentation(
                gap = com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_one
        )
    }


    /**
     * For quarter 3 this yields "3. ", then the looked-up string, then the year.
     */
    private fun buildQuarterText(view: EncounterAmbulantDiagnosesView): String = "$quarter. ${view.getString(R.string.ega_datarequest_doctor_visit_time_period_2)} $year"

    /**
     * Declared as a view extension so getString resolves against the bound view.
     */
    private fun EncounterAmbulantDiagnosesView.getDetailHeader(): DetailHeaderConfiguration {
        return DetailHeaderConfiguration(
                title = getString(R.string.ega_datarequest_doctor_visit_header_title_1),
                subtitle1 = buildQuarterText(this),
                subtitle2 = R.string.ega_entry_source_imported_subtitle,
                arrowUp = false
        )
    }

}
