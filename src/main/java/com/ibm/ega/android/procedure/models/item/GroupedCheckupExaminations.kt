/*
 * Shape shared by grouped checkup results: recommended groups, further groups, and errors carried
 * alongside them.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.android.common.EgaError

interface GroupedCheckupExaminations {
    val recommendedExaminations: List<CheckupExaminationGroup>
    val furtherExaminations: List<CheckupExaminationGroup>
    val errors: List<EgaError>
}
