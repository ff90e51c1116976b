/*
 * Maps blood groups to their display strings and localized accessibility descriptions, and parses
 * stored strings back to a group.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.bloodlist

import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.ui.config.huiDeps
import com.ibm.ibmhealth_ui_common.R
import kotlin.Pair

enum class BloodType(val value: String) {
    A_NEGATIVE("A-"),
    A_POSITIVE("A+"),
    B_NEGATIVE("B-"),
    B_POSITIVE("B+"),
    AB_NEGATIVE("AB-"),
    AB_POSITIVE("AB+"),
    /**
     * The O groups use the digit zero in their value, so from only matches "0-" and "0+".
     */
    O_NEGATIVE("0-"),
    O_POSITIVE("0+");

    companion object {
        /**
         * Builds the spoken description by looking up a sign resource and a group resource for the
         * receiver.
         */
        fun BloodType.getContentDescription(resourceProvider: ResourceProvider = huiDeps.resourceProvider): String {
            // Returns (sign format, group name) resource ids; e.g. AB_NEGATIVE gives the negative
            // format filled with the A-B group name.
            fun config(): Pair<Int, Int> {
                return when (this) {
                    A_NEGATIVE -> R.string.hui_blood_group_negative_a11y to R.string.hui_blood_group_a_a11y
                    A_POSITIVE -> R.string.hui_blood_group_positive_a11y to R.string.hui_blood_group_a_a11y
                    B_NEGATIVE -> R.string.hui_blood_group_negative_a11y to R.string.hui_blood_group_b_a11y
                    B_POSITIVE -> R.string.hui_blood_group_positive_a11y to R.string.hui_blood_group_b_a11y
                    AB_NEGATIVE -> R.string.hui_blood_group_negative_a11y to R.string.hui_blood_group_a_b_a11y
                    AB_POSITIVE -> R.string.hui_blood_group_positive_a11y to R.string.hui_blood_group_a_b_a11y
                    O_NEGATIVE -> R.string.hui_blood_group_negative_a11y to R.string.hui_blood_group_0_a11y
                    O_POSITIVE -> R.string.hui_blood_group_positive_a11y to R.string.hui_blood_group_0_a11y
                }
            }

            val configured = config()
            // The sign string is a format that takes the localized group name as argument
            return resourceProvider.getString(configured.first, resourceProvider.getString(configured.second))
        }

        /**
         * Exact, case-sensitive match on value; null or any unknown string yields null.
         */
        fun from(value: String?): BloodType? = values().firstOrNull { it.value == value }
    }
}
