package com.ibm.health.ega.ui.document.entryflow

import com.ibm.health.common.navigation.android.FragmentNav

import kotlinx.parcelize.Parcelize

/**
 * DocumentTypeSelectionBottomSheetNav class encapsulating the arguments for
 * [DocumentTypeSelectionBottomSheet] with information to navigate to from any [android.content.Context].
 *
 */
@Parcelize
class DocumentTypeSelectionBottomSheetNav : FragmentNav(
    DocumentTypeSelectionBottomSheet::class
)
