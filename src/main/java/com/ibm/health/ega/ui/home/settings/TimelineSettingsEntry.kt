/*
 * Defines the settings menu entries, each tied to a string resource id that also serves as its
 * menu item id.
 */
package com.ibm.health.ega.ui.home.settings

import com.ibm.health.ega.ui.R

/**
 * The menu items of the settings menu
 */
enum class TimelineSettingsEntry(val stringId: Int) {
    PROFILE(R.string.ega_settings_profile_title),
    NOTIFICATION(R.string.ega_settings_notification_title),
    CONTRACT(R.string.ega_settings_contract_title),
    EXPORT(R.string.ega_settings_export_title),
    INFO(R.string.ega_settings_info_title),
    HELP(R.string.ega_settings_help_section_title);

    companion object {
        /**
         * Looks up the entry by linear search. An id that matches no entry throws
         * IllegalStateException instead of returning null.
         */
        fun byStringId(stringId: Int) = values().find { it.stringId == stringId }
                ?: throw IllegalStateException("stringId: $stringId was not found")
    }
}
