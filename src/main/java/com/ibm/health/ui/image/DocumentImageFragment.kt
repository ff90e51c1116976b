package com.ibm.health.ui.image

import android.os.Bundle
import android.view.View
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.databinding.EgaDocumentImageViewerFragmentBinding
import java.io.File

/** Shows the image file of its [DocumentImageFragmentNav], zoomable, under its file name. */
class DocumentImageFragment : CommonBaseFragment() {
    private val binding by viewBinding(EgaDocumentImageViewerFragmentBinding::inflate)
    private val args by lazy { getArgs<DocumentImageFragmentNav>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaToolbarTitle.text = args.displayedFileName
        binding.huiImageViewerToolbar.setNavigationOnClickListener { triggerBackPress() }
        binding.showImage(File(args.filePath), args.mimeType)
    }

    companion object {
        private val supportedImageExtensions = setOf("jpg", "jpeg", "png", "tif", "tiff")

        /** Whether files with this [extension] are shown here rather than in another app. */
        fun isSupportedImageFileType(extension: String?): Boolean =
            extension?.lowercase() in supportedImageExtensions
    }
}
