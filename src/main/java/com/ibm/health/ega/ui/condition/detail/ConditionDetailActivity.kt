/*
 * Shows the detail screen for one condition. A presenter is built from the "EntryId" string in the
 * launching intent and from the injected dependencies. It is bound to this view while the activity
 * is started. Through the ConditionDetailView methods, the presenter then pushes the header, the
 * period and duration, the diagnosis list and the medical case tags. The loading indicator follows
 * the presenter's isLoading state. The screen can also finish with a result that names a data pool
 * to uncheck.
 */
package com.ibm.health.ega.ui.condition.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvitro.reactivestate.get
import com.elvitro.reactivestate.android.autoRun
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.health.common.utils.listOfNotBlank
import com.ibm.health.ega.ui.common.detailview.util.DetailActivityUtil
import com.ibm.health.ega.ui.condition.detail.adapter.DiagnoseRvAdapter
import com.ibm.health.ega.ui.condition.detail.presentation.ConditionDetailPresentation
import com.ibm.health.ega.ui.databinding.EgaConditionDetailActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medicalcase.detail.MedicalCaseDetailActivity
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseLinkBottomSheetNav
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer
import com.ibm.health.ui.popupmenu.EgaPopupMenu

class ConditionDetailActivity : CommonBaseActivity(), ConditionDetailView,
    DetailHeaderConfigurer by DetailHeaderConfigurationDelegate() {

    /**
     * Inflated on first access; LazyThreadSafetyMode.NONE skips synchronization, so this must only
     * be read from a single thread.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        EgaConditionDetailActivityBinding.inflate(layoutInflater)
    }

    /**
     * Points the inherited property at the layout's medical case container, the same view that
     * showMedicalCaseTags later makes visible.
     */
    override val medicalCaseContainer get() = binding.egaMedicalCaseContainer

    private val diagnoseRvAdapter = DiagnoseRvAdapter()

    /**
     * Re-read from the intent on every access and throws IllegalStateException when the extra is
     * absent, so creating the presenter fails for an intent without it.
     */
    private val entryId
        get() = intent.extras?.getString("EntryId")
            ?: error("No id was passed to Condition DetailView")

    /**
     * Created on first access, which is the autoRun block in onCreate, so the entry id is read at
     * that moment; lifecycleScope ties the presenter's coroutines to this activity.
     */
    internal val presenter by lazy {
        ConditionDetailPresenter(
            entryId,
            getEgaDeps().schedulerProvider,
            getEgaDeps().condition.getConditionUseCase(),
            getEgaDeps().condition.deleteConditionUseCase(),
            getEgaDeps().condition.getConditionDetailUseCase(),
            getEgaDeps().insuranceChecker(),
            lifecycleScope
        )
    }

    companion object {
        /**
         * Builds the launch intent through DetailActivityUtil so that callers do not assemble
         * extras themselves.
         */
        fun createIntent(conditionId: String, context: Context): Intent {
            return DetailActivityUtil.intent(conditionId, ConditionDetailActivity::class.java, context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter and layout manager are attached before any presentation arrives, so later
        // item updates have a list to render into.
        binding.egaDiagnoseRv.adapter = diagnoseRvAdapter
        binding.egaDiagnoseRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The block reads presenter.isLoading through get, so setLoading is driven by that
        // reactive value.
        autoRun {
            setLoading(get(presenter.isLoading))
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unbind in onStop, so the presenter only calls into the view while it is
        // started.
        presenter.bind(this)
    }

    override fun onStop() {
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
        // The non-blank subtitle parts are joined with newlines; with a null subtitle1, only the
        // resource string remains and no empty first line appears.
        with(binding.egaDetailViewFrame) {
            setupToolbar(this@ConditionDetailActivity, true)
            setupHeader(
                title,
                listOfNotBlank(subtitle1, getString(subtitle2ResId)).joinToString("\n"),
                menuItems,
                menuAction,
                scope = lifecycleScope
            )
        }
    }

    /**
     * Period and duration go through setValueOrHide, and the diagnosis entries replace the
     * adapter's items.
     */
    override fun setConditionDetailPresentation(diagnose: ConditionDetailPresentation) {
        with(binding) {
            egaConditionPeriod.setValueOrHide(diagnose.period)
            egaConditionDuration.setValueOrHide(diagnose.duration)
        }
        diagnoseRvAdapter.items = diagnose.diagnoseEntryList
    }

    /**
     * A refresh request reloads both the condition and its medical cases through the presenter.
     */
    override fun onRequestRefresh() {
        presenter.loadConditionAndMedicalCases()
    }

    override fun close() {
        finish()
    }

    /**
     * Returns RESULT_OK with the data pool's JSON value under "DATA_POOL_UNCHECK", so the caller
     * learns which pool to uncheck, and then finishes.
     */
    override fun openDataPoolSelection(uncheckDataPool: DataPool) {
        val result = Intent()
        val bundle = Bundle().apply {
            putString("DATA_POOL_UNCHECK", uncheckDataPool.jsonValue())
        }
        result.putExtras(bundle)
        setResult(Activity.RESULT_OK, result)
        close()
    }

    /**
     * The container is made visible only once tags are delivered; tapping a tag opens the medical
     * case detail screen for that tag's id.
     */
    override fun showMedicalCaseTags(tags: List<MedicalCaseEntryPresentation>) {
        with(binding.egaMedicalCaseContainer) {
            visibility = View.VISIBLE
            setMedicalCaseTags(tags) { showMedicalCaseDetailActivity(it) }
        }
    }

    private fun showMedicalCaseDetailActivity(medicalCaseId: String) {
        startActivity(MedicalCaseDetailActivity.createIntent(medicalCaseId, this))
    }

    override fun showMedicalCaseLinkBottomSheet(entry: MedicalCaseEntryLink) {
        // The bottom sheet is opened by pushing a navigation entry onto the inherited navigator
        // rather than by starting an activity.
        navigator.push(MedicalCaseLinkBottomSheetNav(entry))
    }
}
