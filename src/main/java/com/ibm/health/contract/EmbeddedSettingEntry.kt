/*
 * Describes a settings entry by string, icon, sort weight and a click action that receives the
 * current activity.
 */
package com.ibm.health.contract

import androidx.fragment.app.FragmentActivity

import com.ibm.health.ui.CommonBaseActivity

data class EmbeddedSettingEntry(
    val stringId: Int,
    val iconResId: Int,
    val sortWeight: Int,
    val action: (CommonBaseActivity) -> Unit
) {
    companion object {
        fun createIntentEntry(
            stringId: Int,
            iconResId: Int,
            sortWeight: Int,
            creator: (FragmentActivity) -> Unit
        ): EmbeddedSettingEntry =
            EmbeddedSettingEntry(stringId, iconResId, sortWeight) {
                // This compiles because CommonBaseActivity is a FragmentActivity subtype, so the
                // action just forwards its activity to creator.
                creator(it)
            }
    }
}
