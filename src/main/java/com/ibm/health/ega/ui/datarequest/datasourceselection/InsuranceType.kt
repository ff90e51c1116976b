/*
 * Chooses the description text for the insurance data source. ACTIVE_SUBSCRIPTION fills in the
 * granted and total subscription counts, while the other two cases use fixed strings.
 */
package com.ibm.health.ega.ui.datarequest.datasourceselection

import android.content.Context
import com.ibm.health.ega.ui.R

enum class InsuranceType {
    ACTIVE_SUBSCRIPTION,
    NOT_ACTIVE_SUBSCRIPTION,
    DESCRIPTION;

    fun getStringResource(
        context: Context,
        activeSubscription: String = "",
        numberOfSubscription: String = ""
    ): String = when (this) {
        ACTIVE_SUBSCRIPTION -> {
            // Here numberOfSubscription must hold a decimal integer, as the presenter passes. A
            // total of "1" picks the single text; otherwise both counts fill the format, for
            // example "2" of "3".
            if (numberOfSubscription.toInt() == 1) {
                context.getString(R.string.ega_datarequest_subscription_source_insurance_active_description_single)
            } else
                context.getString(
                    R.string.ega_datarequest_subscription_source_insurance_active_description,
                    activeSubscription,
                    numberOfSubscription
                )
        }
        NOT_ACTIVE_SUBSCRIPTION -> context.getString(
            R.string.ega_datarequest_subscription_source_insurance_not_active_description
        )
        DESCRIPTION -> context.getString(R.string.ega_datarequest_source_insurance_description)
    }
}
