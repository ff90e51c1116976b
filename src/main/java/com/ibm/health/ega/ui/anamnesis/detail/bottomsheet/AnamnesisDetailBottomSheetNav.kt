/*
 * Navigation arguments for AnamnesisDetailBottomSheet that carry the question type, which the
 * sheet reads back with getArgs.
 */
package com.ibm.health.ega.ui.anamnesis.detail.bottomsheet

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.ega.ui.anamnesis.detail.AnamnesisQuestionType
import kotlinx.parcelize.Parcelize

@Parcelize
class AnamnesisDetailBottomSheetNav(
    val type: AnamnesisQuestionType
) : FragmentNav(AnamnesisDetailBottomSheet::class)
