/*
 * Android screen that shows one appointment, identified by the "EntryId" intent extra. A presenter
 * loads the appointment and pushes text, tags, header menu items and errors back through the
 * AppointmentDetailView callbacks. The presenter is bound in onStart and unbound in onStop, so
 * binding follows the visible lifecycle. Its loading flag is observed reactively. Editing and
 * medical-case linking open bottom sheets through the navigator, and calendar export starts an
 * external intent.
 */
package com.ibm.health.ega.ui.appointment.detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.get
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.startActivityWithErrorHandling
import com.ibm.health.ega.ui.appointment.edit.AppointmentEditBottomSheetNav
import com.ibm.health.ega.ui.common.detailview.util.DetailActivityUtil
import com.ibm.health.ega.ui.databinding.EgaAppointmentDetailActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medicalcase.detail.MedicalCaseDetailActivity
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseLinkBottomSheetNav
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.buildCalendarIntent

class AppointmentDetailActivity :
    CommonBaseActivity(),
    AppointmentDetailView,
    // define the object implementing this interface with a delegate pattern
    DetailHeaderConfigurer by DetailHeaderConfigurationDelegate() {

    /**
     * NONE skips synchronization, so the binding must only be touched from one thread, as activity
     * callbacks are.
     */
    override val binding: EgaAppointmentDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaAppointmentDetailActivityBinding.inflate(layoutInflater)
    }

    /**
     * Re-read from the intent on every access. A missing extra throws IllegalStateException
     * instead of showing an empty screen.
     */
    private val entryId: String
        get() = intent.extras?.getString("EntryId") ?: error("No appointment id was passed to Appointment DetailView")

    /**
     * Built on first use, which is the autoRun in onCreate, so the extra must already be present
     * then. Coroutine work is tied to lifecycleScope.
     */
    internal val presenter: AppointmentDetailPresenter by lazy {
        AppointmentDetailPresenter(
            this.entryId,
            getEgaDeps().appointment.getAppointmentUseCase(),
            getEgaDeps().appointment.getAppointmentDetailUseCase(),
            getEgaDeps().appointment.deleteAppointmentUseCase(),
            getEgaDeps().appointment.saveAsAppointmentDataEntityUseCase(),
            getEgaDeps().schedulerProvider,
            getEgaDeps().appointment.store(),
            lifecycleScope
        )
    }

    override val medicalCaseContainer: View
        get() = binding.egaMedicalCaseContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.egaDetailViewFrame.setupToolbar(this)

        // presenter.isLoading is read through get inside autoRun, which tracks it and passes each
        // value to setLoading.
        autoRun {
            setLoading(get(presenter.isLoading))
        }
    }

    override fun onStart() {
        super.onStart()

        // Paired with unbind in onStop. A bind without a matching unbind would keep this activity
        // attached after it stops.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()

        super.onStop()
    }

    override fun showAppointmentEditSheet() {
        navigator.push(AppointmentEditBottomSheetNav(entryId = this.entryId))
    }

    override fun setDetailViewHeaderInfo(
        title: String,
        subtitle: String,
        sourceResId: Int,
        isUploadedData: Boolean
    ) {
        binding.egaDetailViewFrame.setHeaderTitle(title)
        // Blank parts are dropped before joining. For example, a blank subtitle yields only the
        // source text, with no leading newline.
        binding.egaDetailViewFrame.setHeaderSubtitle(
            listOf(subtitle, getString(sourceResId))
                .filter { it.isNotBlank() }
                .joinToString("\n")
        )
    }

    override fun setDetailViewHeaderOptions(
        menuItems: List<EgaPopupMenu.Item>,
        menuAction: (EgaPopupMenu.Item) -> Unit
    ) {
        binding.egaDetailViewFrame.setupHeader(
            popupItems = menuItems,
            popupItemClickListener = menuAction,
            scope = lifecycleScope
        )
    }

    override fun setDate(value: String?, shortTime: String?) {
        // Nulls and blanks are removed, and the rest is joined with the default ", " separator.
        // Value "A" and shortTime "B" give "A, B". If both are missing, an empty string is passed
        // to setValueOrHide.
        binding.egaAppointmentDetailDate.setValueOrHide(
            listOfNotNull(value, shortTime)
                .filter { it.isNotBlank() }
                .joinToString()
        )
    }

    override fun setAppointmentTypeValue(value: String) {
        binding.egaAppointmentDetailType.setValueOrHide(value)
    }

    override fun setCommentValue(value: String?) {
        binding.egaAppointmentDetailComment.setValueOrHide(value)
    }

    override fun showMedicalCaseTags(tags: List<MedicalCaseEntryPresentation>) {
        // The container is made visible before the tags are filled in. Tapping a tag passes its id
        // to showMedicalCaseDetailActivity.
        binding.egaMedicalCaseContainer.apply {
            visibility = View.VISIBLE
            setMedicalCaseTags(tags, ::showMedicalCaseDetailActivity)
        }
    }

    override fun showMedicalCaseLinkBottomSheet(entry: MedicalCaseEntryLink) {
        navigator.push(MedicalCaseLinkBottomSheetNav(entry))
    }

    /**
     * A refresh request simply reloads the detail through the presenter.
     */
    override fun onRequestRefresh() {
        presenter.loadAppointmentDetail()
    }

    private fun showMedicalCaseDetailActivity(medicalCaseId: String) {
        startActivity(MedicalCaseDetailActivity.createIntent(medicalCaseId, this))
    }

    /**
     * Returns true whenever no ActivityNotFoundException escapes, including when
     * buildCalendarIntent returns null and nothing is started. Only that exception produces false.
     */
    override fun exportToCalendar(
        title: String?,
        description: String?,
        location: String?,
        startTime: Long,
        endTime: Long,
        notifyTime: Long,
        isAllDayEvent: Boolean
    ) = try {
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
        true
    } catch (e: ActivityNotFoundException) {
        Lumber.e(e, "Could not start calendar since there is no calendar app installed")
        false
    }

    override fun close() {
        finish()
    }

    override fun onError(error: Throwable) {
        // The lambda is handed to the shared handler to run when it decides the screen should
        // close. It finds this activity in the hierarchy and finishes it; if none is found,
        // nothing happens.
        SharedErrorHandler.onError(supportFragmentManager, error) {
            this.findInHierarchyOrNull { fragment ->
                fragment as? AppointmentDetailActivity
            }?.close()
        }
    }

    companion object {
        /**
         * Callers should use this so the appointment id reaches the intent in the form
         * DetailActivityUtil produces.
         */
        fun createIntent(appointmentId: String, context: Context): Intent =
            DetailActivityUtil.intent(appointmentId, AppointmentDetailActivity::class.java, context)
    }
}
