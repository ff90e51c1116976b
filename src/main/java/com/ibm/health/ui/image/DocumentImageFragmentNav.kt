/*
 * Navigation target for DocumentImageFragment. It carries the file path, MIME type, displayed file
 * name and consent backend name as parcelable arguments.
 */
package com.ibm.health.ui.image

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentImageFragmentNav(
    val filePath: String,
    val mimeType: String,
    val displayedFileName: String,
    val consentBackendName: String
) : FragmentNav(DocumentImageFragment::class)
