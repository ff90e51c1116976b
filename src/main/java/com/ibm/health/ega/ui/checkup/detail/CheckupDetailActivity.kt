/*
 * Shows one checkup entry on a detail screen and serves as the passive view for
 * CheckupDetailPresenter. The presenter is built lazily from the entry id and checkup type in the
 * launch intent. It is bound in onStart and unbound in onStop, and it fills the header, date,
 * note, interval and description through the CheckupDetailView methods. An autoRun block mirrors
 * the presenter's loading flag onto the loading overlay. Calendar export, the edit sheet and error
 * dialogs go to shared helpers, and close finishes the activity.
 */
package com.ibm.health.ega.ui.checkup.detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.get
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.startActivityWithErrorHandling
import com.ibm.health.common.utils.listOfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.checkup.CheckupType
import com.ibm.health.ega.ui.checkup.edit.CheckupEditBottomSheetNav
import com.ibm.health.ega.ui.common.detailview.util.DetailActivityUtil
import com.ibm.health.ega.ui.databinding.EgaCheckupDetailActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.buildCalendarIntent

class CheckupDetailActivity : CommonBaseActivity(), CheckupDetailView, BottomSheetActivity {

    override val binding: EgaCheckupDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaCheckupDetailActivityBinding.inflate(layoutInflater)
    }

    /**
     * Built on first access from the intent extras. It throws IllegalStateException when the
     * extras or the "EntryId" string are missing, so the activity must be started with an entry
     * id, as createIntent does.
     */
    internal val presenter: CheckupDetailPresenter by lazy {
        val checkupId = intent.extras?.getString("EntryId")
        if (intent.extras == null || checkupId == null) {
            error("No procedure id was passed to procedure DetailView")
        }
        // The "other" extra holds a CheckupType name written by createIntent. A missing extra, or
        // one that safeValueFor maps to null, falls back to MANUAL.
        val checkupType = intent.extras?.getString("other")?.let { CheckupType.safeValueFor(it) } ?: CheckupType.MANUAL
        val encounterProcedureUseCase =
            getEgaDeps().procedure.getEncounterProcedureUseCase()
        val deleteCheckupUseCase =
            getEgaDeps().procedure.deleteCheckupUseCase()
        CheckupDetailPresenter(
            checkupId,
            checkupType,
            encounterProcedureUseCase,
            deleteCheckupUseCase,
            getEgaDeps().schedulerProvider,
            lifecycleScope
        )
    }

    override fun selectTab(tabName: String?) {
        // Routes explicitly to BottomSheetActivity's selectTab implementation.
        super<BottomSheetActivity>.selectTab(tabName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This will automatically hide/show the loading overlay
        autoRun {
            // Reading presenter.isLoading inside autoRun subscribes to it, so each later change
            // re-runs setLoading. This is also usually the first access that creates the
            // presenter.
            setLoading(get(presenter.isLoading))
        }
    }

    override fun onStart() {
        super.onStart()
        // Binding in onStart and unbinding in onStop means the presenter only talks to this view
        // while it is visible.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun onRequestRefresh() {
        presenter.onRefreshRequested()
    }

    override fun showCheckupEditSheet(checkupId: String) {
        navigator.push(CheckupEditBottomSheetNav(checkupId))
    }

    override fun setHeaderViewFrame(
        title: String,
        subtitle: String,
        @StringRes sourceResId: Int,
        isUploadedData: Boolean,
        menuItems: List<EgaPopupMenu.Item>,
        menuAction: (EgaPopupMenu.Item) -> Unit
    ) {
        binding.egaDetailViewFrame.setupToolbar(this)
        binding.egaDetailViewFrame.setupHeader(
            title = title,
            description = listOfNotBlank(subtitle, getString(sourceResId)).joinToString("\n"),
            popupItems = menuItems,
            popupItemClickListener = menuAction,
            scope = lifecycleScope
        )
    }

    override fun setDateTime(date: String?, time: String?) {
        // A blank date hides the field even if a time is given. A blank time shows the date alone.
        // Otherwise the field reads "date - time" followed by the localized time suffix.
        when {
            date.isNullOrBlank() -> {
                binding.egaCheckupDetailDate.visibility = View.GONE
            }
            time.isNullOrBlank() -> {
                binding.egaCheckupDetailDate.setValue(date)
            }
            else -> {
                binding.egaCheckupDetailDate.setValue("$date - $time ${getString(R.string.ega_time_suffix)}")
            }
        }
    }

    override fun setNote(note: String) {
        binding.egaCheckupDetailComment.setValueOrHide(note)
    }

    override fun setInterval(interval: String) {
        binding.egaCheckupDetailInterval.setValue(interval)
    }

    override fun setDescription(description: String) {
        binding.egaCheckupDetailDescription.setValue(description)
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
        // Returns true also when buildCalendarIntent yields null and nothing is launched. Only
        // ActivityNotFoundException leads to false.
        try {
            buildCalendarIntent(
                title,
                description,
                location,
                startTime,
                endTime,
                notifyTime,
                isAllDayEvent
            )?.let { startActivityWithErrorHandling(it) }
        } catch (e: ActivityNotFoundException) {
            Lumber.e(e, "Could not start calendar since there is no calendar app installed")
            return false
        }
        return true
    }

    override fun close() {
        finish()
    }

    override fun onError(error: Throwable) {
        // The callback passed to the shared handler closes this detail screen if it is still found
        // in the hierarchy.
        SharedErrorHandler.onError(supportFragmentManager, error) {
            findInHierarchyOrNull<CheckupDetailActivity>()?.close()
        }
    }

    companion object {
        /**
         * Stores the entry id and the type name so that the presenter's lazy initializer can read
         * them back.
         */
        fun createIntent(
            checkupId: String,
            context: Context,
            checkupType: CheckupType = CheckupType.MANUAL
        ): Intent =
            DetailActivityUtil.intent(
                checkupId,
                CheckupDetailActivity::class.java,
                context,
                other = checkupType.name
            )
    }
}
