/*
 * Parcelable navigation arguments for the yes/no question fragment, overriding the base question
 * arguments' section, form and question ids, each null unless given.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.yesnoquestion

import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
class YesNoQuestionFragmentNav(
    override val sectionId: String? = null,
    override val formId: String? = null,
    override val questionId: String? = null,
) : AnamnesisQuestionFragmentNav(YesNoQuestionFragment::class)
