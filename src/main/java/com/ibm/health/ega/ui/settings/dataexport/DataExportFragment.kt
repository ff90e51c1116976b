/*
 * Runs the data export through DataExportViewModel, which works in the app's cache directory and
 * receives the export title resource. The share and save buttons pass the matching export type to
 * the view model. The view model, consent navigator and permission manager are exposed as
 * overrides that DocumentExportEventsMixin requires. When the user chooses to save,
 * openFileCreationPicker is called. Permission responses need no handling on this screen.
 */
package com.ibm.health.ega.ui.settings.dataexport

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.reactiveState
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.dataexport.DataExportEvents
import com.ibm.health.contract.dataexport.DataExportViewModel
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaDataExportFragmentBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.consent.DocumentExportType
import com.ibm.health.ui.export.ConsentNavigator
import com.ibm.health.ui.export.DocumentExportEventsMixin
import com.ibm.health.ui.permission.PermissionManager
import com.ibm.health.ui.permission.PermissionResponse

/**
 * Exports all of the user's data as one zip file, either shared or saved to a place the user
 * picks.
 */
class DataExportFragment : CommonBaseFragment(), DataExportEvents, DocumentExportEventsMixin<DataExportEvents> {

    private val binding by viewBinding(EgaDataExportFragmentBinding::inflate)

    override val viewModel: DataExportViewModel by reactiveState {
        DataExportViewModel(scope, requireContext().cacheDir, R.string.ega_settings_export_title)
    }

    /**
     * Lazy because findNavigator depends on the fragment's place in its host. That place is not
     * yet available while properties are initialized.
     */
    override val consentNavigator: ConsentNavigator by lazy { egaDeps.navigators.consentNavigator(findNavigator()) }

    override val permissionManager = PermissionManager(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            egaDataexportHeader.setupToolbar(this@DataExportFragment)
            egaExportShare.setOnClickListener { viewModel.onExportDocumentClicked(DocumentExportType.SHARE) }
            egaExportLocal.setOnClickListener { viewModel.onExportDocumentClicked(DocumentExportType.EXPORT) }
        }
    }

    override fun onPermissionResponse(permissionResponse: PermissionResponse) = Unit

    /** Lets the user pick where the export is saved; the result arrives in onActivityResult. */
    override fun openFileCreationPicker(fileName: String, mimeType: String, requestCode: Int) {
        // ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE asks the system picker for a location that
        // can be opened as a stream. The MIME type tells the picker what is being created, and
        // EXTRA_TITLE prefills the file name.
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType
            putExtra(Intent.EXTRA_TITLE, fileName)
            startActivityForResult(this, requestCode)
        }
    }
}
