package com.ibm.health.ui.fab

import com.ibm.health.ui.R

/**
 * This class contains the enum of all the supported types of FabButton
 */
internal enum class EgaFloatButtonType(val backgroundColor: Int, val fontColor: Int) {
    Danger(
        R.drawable.ega_hui_button_primary_background_danger,
        R.color.ega_hui_button_primary_text_danger
    );

    companion object {
        /**
         * Looks up an entry by ordinal; out-of-range values such as -1 give null.
         */
        fun valueOf(value: Int): EgaFloatButtonType? {
            return values().getOrNull(value)
        }
    }
}
