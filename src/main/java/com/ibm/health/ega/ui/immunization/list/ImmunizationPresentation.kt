/*
 * Models each kind of row in an immunization list as one sealed hierarchy: section headers holding
 * a string resource, recommended entries with a status, plain and other immunizations with counts,
 * an empty placeholder and an error row with a retry callback. StatusType.from turns a domain
 * ImmunizationStatus into a severity and a string resource for the recommended rows.
 */
package com.ibm.health.ega.ui.immunization.list

import androidx.annotation.StringRes
import com.ibm.ega.android.communication.models.items.ImmunizationStatus
import com.ibm.health.ega.ui.R

/**
 * The name defaults to null, so GroupHeader, EmptyView and Error report null, while the three
 * named rows override it with a non-null String.
 */
sealed class ImmunizationPresentation(open val name: String? = null) {

    data class GroupHeader(val nameStringRes: Int) : ImmunizationPresentation()

    data class Recommended(override val name: String, val numberOfImmunizations: Int, val status: ImmunizationStatusPresentation, val code: String?) :
        ImmunizationPresentation(name)

    data class Immunization(override val name: String, val numberOfImmunizations: Int) : ImmunizationPresentation(name)
    data class Other(override val name: String, val numberOfImmunizations: Int) : ImmunizationPresentation(name)

    object EmptyView : ImmunizationPresentation()

    /**
     * The refresh action defaults to a no-op, and data-class equality compares the lambda by
     * reference, so two Errors with different callbacks are unequal.
     */
    data class Error(val refreshAction: () -> Unit = {}) : ImmunizationPresentation()

    data class ImmunizationStatusPresentation(val statusType: StatusType, @StringRes val statusText: Int)

    enum class StatusType {
        OK,
        WARNING;

        companion object {
            /**
             * The when has no else branch, so it must cover every ImmunizationStatus value, and a
             * new status has to be mapped here.
             */
            fun from(status: ImmunizationStatus): ImmunizationStatusPresentation =
                when (status) {
                    // Only SUFFICIENT and DUE_IN map to OK; the other four statuses map to
                    // WARNING.
                    ImmunizationStatus.UNKNOWN -> ImmunizationStatusPresentation(WARNING, R.string.ega_immunization_service_status_unknown)
                    ImmunizationStatus.DUE_SINCE -> ImmunizationStatusPresentation(WARNING, R.string.ega_immunization_service_status_due_since)
                    ImmunizationStatus.DUE_SOON -> ImmunizationStatusPresentation(WARNING, R.string.ega_immunization_service_status_due_soon)
                    ImmunizationStatus.INSUFFICIENT -> ImmunizationStatusPresentation(WARNING, R.string.ega_immunization_service_status_insufficient)
                    ImmunizationStatus.SUFFICIENT -> ImmunizationStatusPresentation(OK, R.string.ega_immunization_service_status_sufficient)
                    ImmunizationStatus.DUE_IN -> ImmunizationStatusPresentation(OK, R.string.ega_immunization_service_status_due_in)
                }
        }
    }
}
