/*
 * Shows a bottom sheet with a loading bar and an animated graphic while its presenter runs, and
 * turns the outcomes into navigation or dialogs. The presenter is bound in onStart and unbound in
 * onStop, so it reaches the view only while the fragment is started. On success a handler up the
 * hierarchy is told and the host activity switches to the document timeline tab.
 */
package com.ibm.health.ega.ui.document.entryflow.multiupload

import android.os.Bundle
import android.view.View

import com.airbnb.lottie.model.KeyPath
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaDocumentMultipleUploadFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.setViewColor
import com.ibm.ibmhealth_ui_common.R as CommonR

class MultiUploadFragment : CommonBaseFragment(), MultiUploadView, BottomSheetDelegate {

    private val binding by viewBinding(EgaDocumentMultipleUploadFragmentBinding::inflate)

    /**
     * Lazy, so one presenter is built on first bind and then rebound after each stop and start.
     */
    private val presenter by lazy {
        MultiUploadPresenter(
            getEgaDeps().document.createOrUpdateDocumentUseCase(),
            getEgaDeps().document.store(),
            getEgaDeps().schedulerProvider
        )
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomSheet()?.apply {
            contentMode = BottomSheet.ContentMode.WRAP_CONTENT
        }
        // The bar starts loading, and this fragment never changes that state later.
        bottomSheetBarState(BottomSheet.BottomBarState.Loading)
        setLoadingGraphicColors()
    }

    override fun onSuccess() {
        // Each step is skipped if there is no handler in the hierarchy, or if the activity is not
        // a HealthEngineActivity. The tab is chosen by its localized title.
        findInHierarchyOrNull<MultiUploadResultHandler>()?.onMultiUploadSuccess()
        (activity as? HealthEngineActivity)?.navigateToTab(getString(TimelineFilter.DOCUMENT.titleStringRes))
    }

    override fun navigateBack() {
        // Pops the back stack of the fragment manager that holds the bottom sheet. It does nothing
        // when there is no sheet.
        bottomSheet()?.executeOnBottomSheetFragmentManager {
            it.popBackStack()
        }
    }

    override fun onBottomSheetDestroyed() {
        presenter.onBottomSheetDismissed()
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        return false
    }

    override fun shouldShowConfirmationAlertBeforeCancelling() = true

    override fun showFileTooLargeError() {
        showDialog(EgaDialog.Message(
            titleRes = R.string.ega_file_size_to_large_alert_title,
            messageRes = R.string.ega_file_size_to_large_alert_message
        ))
    }

    override fun showTimeoutError() {
        showDialog(EgaDialog.Message(messageRes = R.string.ega_error_internet_connection_message))
    }

    override fun showSlowConnectionError() {
        showDialog(
            EgaDialog.Message(
                titleRes = CommonR.string.hui_error_slow_connection_title,
                messageRes = CommonR.string.hui_error_slow_connection_message
            )
        )
    }

    private fun setLoadingGraphicColors() {
        // Does nothing without a context. It recolours the Lottie layers that match each key path.
        context?.let { context ->
            binding.egaMultiUploadLoadingGraphic.setViewColor(context, KeyPath("upload_files_front", "UI03"), CommonR.color.ega_hui_onBackground40)
            binding.egaMultiUploadLoadingGraphic.setViewColor(context, KeyPath("upload_files_bg", "Action01"), CommonR.color.ega_hui_onBackground70)
        }
    }
}
