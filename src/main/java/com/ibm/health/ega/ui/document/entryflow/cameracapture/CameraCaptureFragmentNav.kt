package com.ibm.health.ega.ui.document.entryflow.cameracapture

import com.ibm.health.common.navigation.android.FragmentNav

import kotlinx.parcelize.Parcelize

/**
 * CameraCaptureFragmentNav class encapsulating the arguments for
 * [CameraCaptureFragment] with information to navigate to from any [android.content.Context].
 *
 */
@Parcelize
class CameraCaptureFragmentNav : FragmentNav(
    CameraCaptureFragment::class
)
