/*
 * Models the rows a checkup list can show (group header, checkup, empty view, error) as one closed
 * set, and maps an activity-definition status to a display level plus a string resource.
 */
package com.ibm.health.ega.ui.checkup.list

import com.ibm.ega.android.communication.models.items.ActivityDefinitionStatus
import com.ibm.health.ega.ui.R
import java.time.LocalDateTime

sealed class CheckupPresentation {

    data class GroupHeader(val nameStringRes: Int) : CheckupPresentation()

    data class Checkup(
        val name: String,
        val code: String?,
        val procedureDate: LocalDateTime? = null,
        val statusType: CheckUpStatusPresentation? = null
    ) : CheckupPresentation()

    class EmptyView : CheckupPresentation()


    /**
     * The refresh callback defaults to a no-op, so invoking it on an error built without one does
     * nothing.
     */
    data class ErrorPresentation(val refreshAction: () -> Unit = {}) : CheckupPresentation()

    enum class CheckUpStatusType {
        OK,
        WARNING,
        NONE;

        companion object {
            /**
             * UNKNOWN yields null, so that checkup carries no status; NOT_REQUIRED is the only OK
             * case, while DUE and OVERDUE both map to WARNING and differ only in their text.
             */
            fun from(status: ActivityDefinitionStatus): CheckupPresentation.CheckUpStatusPresentation? = when (status) {
                ActivityDefinitionStatus.NOT_REQUIRED -> CheckUpStatusPresentation(OK, R.string.ega_procedure_service_status_notdue_title)
                ActivityDefinitionStatus.DUE -> CheckUpStatusPresentation(WARNING, R.string.ega_procedure_service_status_due_title)
                ActivityDefinitionStatus.OVERDUE -> CheckUpStatusPresentation(WARNING, R.string.ega_procedure_service_status_overdue_title)
                ActivityDefinitionStatus.UNKNOWN -> null
            }
        }
    }

    data class CheckUpStatusPresentation(
        val statusType: CheckUpStatusType,
        val statusText: Int
    )

    companion object {
        fun error(refreshAction: () -> Unit = {}): CheckupPresentation = ErrorPresentation(refreshAction)
    }
}
