/*
 * Parcelable navigation arguments that open the yes/no question bottom sheet, with optional
 * section and form ids that default to null.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.yesnoquestion

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class YesNoQuestionBottomSheetNav(
    val sectionId: String? = null,
    val formId: String? = null,
) : FragmentNav(YesNoQuestionBottomSheet::class)
