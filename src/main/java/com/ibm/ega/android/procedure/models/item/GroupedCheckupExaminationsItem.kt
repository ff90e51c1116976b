/*
 * Plain data implementation of GroupedCheckupExaminations that holds CheckupExaminationGroup
 * lists; equality and copy come from the data class.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.android.common.EgaError

data class GroupedCheckupExaminationsItem(
    override val recommendedExaminations: List<CheckupExaminationGroup>,
    override val furtherExaminations: List<CheckupExaminationGroup>,
    override val errors: List<EgaError>
) : GroupedCheckupExaminations
