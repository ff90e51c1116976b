/*
 * Shows the image file named by its nav in a zoomable viewer. The viewer sits under a toolbar that
 * carries the displayed file name, a back action and a share item. The view model, consent
 * navigator and permission manager are built from the same nav arguments and serve the export
 * mixin. openFileCreationPicker lets the user pick where an exported copy goes. The companion
 * decides which file extensions are shown in this viewer.
 */
package com.ibm.health.ui.image

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.reactiveState
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.R
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.consent.DocumentExportEvents
import com.ibm.health.ui.databinding.EgaDocumentImageViewerFragmentBinding
import com.ibm.health.ui.export.ConsentNavigator
import com.ibm.health.ui.export.DocumentExportEventsMixin
import com.ibm.health.ui.permission.PermissionManager
import com.ibm.health.ui.permission.PermissionResponse
import java.io.File

/** Shows the image file of its [DocumentImageFragmentNav], zoomable, under its file name; its menu shares the file. */
class DocumentImageFragment : CommonBaseFragment(), DocumentExportEventsMixin<DocumentExportEvents> {
    private val binding by viewBinding(EgaDocumentImageViewerFragmentBinding::inflate)
    private val args by lazy { getArgs<DocumentImageFragmentNav>() }

    /**
     * Built from the nav arguments: file path, mime type and displayed name.
     */
    override val viewModel: DocumentImageViewModel by reactiveState {
        DocumentImageViewModel(scope, args.filePath, args.mimeType, args.displayedFileName)
    }

    /**
     * Created on first use from this fragment's navigator and the backend named in the arguments.
     */
    override val consentNavigator: ConsentNavigator by lazy {
        huiDeps.navigators.consentNavigator(findNavigator(), args.consentBackendName)
    }

    /**
     * PermissionManager registers an activity-result launcher in its constructor, so it must be
     * created here as a field, during fragment creation.
     */
    override val permissionManager = PermissionManager(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaToolbarTitle.text = args.displayedFileName
        binding.huiImageViewerToolbar.setNavigationOnClickListener { triggerBackPress() }
        binding.huiImageViewerToolbar.inflateMenu(R.menu.ega_document_image_view_menu)
        // Returns true for every item, so all clicks count as handled, though only share does
        // anything.
        binding.huiImageViewerToolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.ega_menu_share) viewModel.shareDocument()
            true
        }
        binding.showImage(File(args.filePath), args.mimeType)
    }

    /**
     * Permission answers need no handling on this screen.
     */
    override fun onPermissionResponse(permissionResponse: PermissionResponse) = Unit

    /** Lets the user pick where the file is saved; the result arrives in onActivityResult. */
    override fun openFileCreationPicker(fileName: String, mimeType: String, requestCode: Int) {
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType
            putExtra(Intent.EXTRA_TITLE, fileName)
            // Started from the fragment, so the chosen location comes back to this fragment's
            // onActivityResult under requestCode.
            startActivityForResult(this, requestCode)
        }
    }

    companion object {
        /**
         * Matched lower-cased, so "JPG" counts as "jpg"; a null extension never matches.
         */
        private val supportedImageExtensions = setOf("jpg", "jpeg", "png", "tif", "tiff")

        /** Whether files with this [extension] are shown here rather than in another app. */
        fun isSupportedImageFileType(extension: String?): Boolean =
            extension?.lowercase() in supportedImageExtensions
    }
}
