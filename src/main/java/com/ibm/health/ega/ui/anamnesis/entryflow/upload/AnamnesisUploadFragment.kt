/*
 * Shows the upload progress graphic while the presenter uploads the anamnesis, and closes the
 * whole navigation stack when told to. The presenter is bound in onStart and unbound in onStop,
 * and binding starts the upload, so the upload is tied to the started state and a later start
 * begins it again. On success the presenter calls dismissBottomSheet(true), which pops all screens
 * and asks a Refreshable fragment, or else the activity, to reload.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.upload

import android.os.Bundle
import android.view.View

import com.airbnb.lottie.model.KeyPath
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findFragment
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ega.ui.databinding.EgaAnamnesisUploadBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetDelegate
import com.ibm.health.ui.fab.FabState
import com.ibm.health.ui.util.setViewColor
import com.ibm.ibmhealth_ui_common.R

class AnamnesisUploadFragment : CommonBaseFragment(), AnamnesisUploadView, HuiBottomSheetDelegate {

    private val binding by viewBinding(EgaAnamnesisUploadBinding::inflate)

    /**
     * Built lazily on the first onStart from the shared dependency graph.
     */
    private val presenter: AnamnesisUploadPresenter by lazy {
        AnamnesisUploadPresenter(
                getEgaDeps().anamnesis.uploadAnamnesisUseCase(),
                getEgaDeps().anamnesis.responseStore(),
                getEgaDeps().anamnesis.questionnaireStore(),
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
        (parentFragment as HuiBaseBottomSheetFragment).setActionButtonState(FabState.Loading)
        setLoadingGraphicColors()
    }

    override fun dismissBottomSheet(requestRefresh: Boolean) {
        findNavigator().popAll()
        if (requestRefresh) {
            // Looked up after popAll; when neither a Refreshable fragment nor a Refreshable
            // activity exists, no refresh happens.
            val refreshable = findNavigator().findFragment<Refreshable>()
                    ?: activity as? Refreshable
            refreshable?.refresh()
        }
    }

    private fun setLoadingGraphicColors() {
        // Skipped when the fragment is detached and has no context.
        context?.let {
            with(binding) {
                egaAnamnesisUploadGraphic.setViewColor(
                    it,
                    KeyPath("upload_files_front", "UI03"),
                    R.color.ega_hui_onBrandAccentDark
                )
                egaAnamnesisUploadGraphic.setViewColor(
                    it,
                    KeyPath("upload_files_bg", "Action01"),
                    R.color.ega_hui_infoLight
                )
            }
        }
    }

    override fun onActionButtonClicked(): Boolean {
        return false
    }
}
