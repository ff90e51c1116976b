package com.ibm.health.ega.ui.document.entryflow.multiupload

import com.ibm.health.common.navigation.android.FragmentNav

import kotlinx.parcelize.Parcelize

/**
 * MultiUploadFragmentNav class encapsulating the arguments for
 * [MultiUploadFragment] with information to navigate to from any [android.content.Context].
 *
 */
@Parcelize
class MultiUploadFragmentNav : FragmentNav(
    MultiUploadFragment::class
)
