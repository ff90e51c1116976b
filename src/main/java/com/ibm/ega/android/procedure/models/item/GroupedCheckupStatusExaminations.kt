/*
 * Implements GroupedCheckupExaminations with groups typed as CheckupExaminationStatusGroup values.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.android.common.EgaError

/**
 * These read-only list overrides compile only because CheckupExaminationStatusGroup is a subtype
 * of CheckupExaminationGroup.
 */
data class GroupedCheckupStatusExaminations(
    override val recommendedExaminations: List<CheckupExaminationStatusGroup>,
    override val furtherExaminations: List<CheckupExaminationStatusGroup>,
    override val errors: List<EgaError>
) : GroupedCheckupExaminations
