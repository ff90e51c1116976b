/*
 * Shows one immunization record's details as a passive view driven by ImmunizationDetailPresenter.
 * The presenter is built lazily from the navigation arguments and injected use cases. It is bound
 * in onStart and unbound in onStop. While bound, it calls back into the view to fill the header
 * and fields, open the edit sheet, export to the calendar, report errors or close. The loading
 * indicator follows the presenter's isLoading state, and refresh requests are forwarded to the
 * presenter.
 */
package com.ibm.health.ega.ui.immunization.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.get
import com.elvitro.reactivestate.android.autoRun
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.logging.e
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.triggerBackNavigation
import com.ibm.health.common.navigation.android.fragment.startActivityWithErrorHandling
import com.ibm.health.common.utils.listOfNotBlank
import com.ibm.health.ega.ui.databinding.EgaImmunizationDetailActivityBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.immunization.edit.ImmunizationEditBottomSheetNav
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiActionHeaderViewFrame
import com.ibm.health.ui.bottomsheet.RefreshListener
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.buildCalendarIntent

class ImmunizationDetailFragment : CommonBaseFragment(), ImmunizationDetailView, RefreshListener {
    /**
     * The cast throws a ClassCastException if the fragment was opened with any nav other than
     * ImmunizationDetailFragmentNav.
     */
    val args by lazy { getArgs() as ImmunizationDetailFragmentNav }

    val binding: EgaImmunizationDetailActivityBinding by viewBinding(EgaImmunizationDetailActivityBinding::inflate)
    private val detailViewFrame: HuiActionHeaderViewFrame
        get() = binding.egaDetailViewFrame

    /**
     * Touching presenter here creates it on first use, like any other access to the lazy property.
     */
    override fun onRequestRefresh() = presenter.onRefresh()

    /**
     * Lazy, so args and lifecycleScope are read only when the presenter is first used, after the
     * fragment has its arguments; the id from args decides which record is loaded.
     */
    internal val presenter: ImmunizationDetailPresenter by lazy {
        ImmunizationDetailPresenter(
            args.immunizationId,
            getImmunizationDetailPresentationUseCase = egaDeps.immunization.getImmunizationDetailPresentationUseCase(),
            saveAsImmunizationDataEntityUseCase = egaDeps.immunization.saveAsImmunizationDataEntityUseCase(),
            deleteImmunizationUseCase = egaDeps.immunization.deleteImmunizationUseCase(),
            scheduler = egaDeps.schedulerProvider,
            scope = lifecycleScope,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get reads isLoading inside autoRun, so the block runs again and updates the loading
        // state whenever that value changes.
        autoRun {
            setLoading(get(presenter.isLoading))
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unbind in onStop, so the presenter only pushes updates to the view while the
        // fragment is started.
        presenter.bind(this)
    }

    override fun onStop() {
        // The presenter is detached before the base class stops the fragment, so no callback
        // reaches a stopping view.
        presenter.unbind()
        super.onStop()
    }

    override fun setDetailViewHeaderInfo(
        title: String,
        subtitle1: String?,
        subtitle2ResId: Int,
        menuItems: List<EgaPopupMenu.Item>,
        menuAction: (EgaPopupMenu.Item) -> Unit
    ) {
        detailViewFrame.run {
            setupToolbar(this@ImmunizationDetailFragment)
            // listOfNotBlank drops null or blank parts: a null subtitle1 with resource text "A"
            // gives "A", while "B" and "A" give "B\nA".
            setupHeader(
                title,
                listOfNotBlank(
                    subtitle1,
                    getString(subtitle2ResId),
                ).joinToString("\n"),
                menuItems,
                menuAction,
                scope = this@ImmunizationDetailFragment.lifecycleScope
            )
        }
    }

    override fun setDateValue(value: String?) {
        binding.egaImmunizationDetailDate.setValueOrHide(value)
    }

    override fun setImmunizationTypeValue(value: String?) {
        binding.egaImmunizationDetailType.setValueOrHide(value)
    }

    override fun setVaccineValue(value: String?) {
        binding.egaImmunizationDetailVaccine.setValueOrHide(value)
    }

    override fun setLotNumberValue(value: String?) {
        binding.egaImmunizationDetailBatch.setValueOrHide(value)
    }

    override fun showImmunizationEditSheet(immunizationId: String) {
        // Opens the edit bottom sheet for the same id; the presenter decides when this is called.
        findNavigator().push(ImmunizationEditBottomSheetNav(immunizationId))
    }

    override fun exportToCalendar(
        title: String?,
        description: String?,
        location: String?,
        startTime: Long,
        endTime: Long,
        notifyTime: Long,
        isAllDayEvent: Boolean
    ): Boolean {
        // runCatching turns any exception from building or starting the intent into a failure
        // result, which is logged here instead of crashing.
        val startedCalendarApp = runCatching {
            buildCalendarIntent(
                title,
                description,
                location,
                startTime,
                endTime,
                notifyTime,
                isAllDayEvent
            )?.let {
                startActivityWithErrorHandling(it)
            }
        }.onFailure { Lumber.e(it, "Could not start calendar since there is no calendar app installed") }

        // Reports true unless an exception was caught.
        return startedCalendarApp.isSuccess
    }

    override fun close() {
        triggerBackNavigation()
    }

    /**
     * Errors go to the shared handler; its positive action closes this screen, looked up in the
     * hierarchy so nothing happens if it is no longer present.
     */
    override fun onError(error: Throwable) =
        SharedErrorHandler.onError(requireActivity().supportFragmentManager, error,
            positiveAction = {
                findInHierarchyOrNull<ImmunizationDetailFragment>()?.close()
            })

}
