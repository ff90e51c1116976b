package com.ibm.health.ega.ui.document.entryflow

import com.ibm.health.common.navigation.android.FragmentNav

import kotlinx.parcelize.Parcelize

/**
 * DocumentTypeSelectionFragmentNav class encapsulating the arguments for
 * [DocumentTypeSelectionFragment] with information to navigate to from any [android.content.Context].
 *
 */
@Parcelize
class DocumentTypeSelectionFragmentNav : FragmentNav(
    DocumentTypeSelectionFragment::class
)
