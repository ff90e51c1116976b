/*
 * Shows the settings menu pane and offers each entry the registered delegate does not exclude. A
 * click hands the matching entry to the host activity and then closes the pane.
 */
package com.ibm.health.ega.ui.home.settings

import android.content.Context
import com.ibm.health.ega.ui.config.DelegateRegistry
import com.ibm.health.ui.settings.SettingsPaneFragment

internal class TimelineSettingsPane : SettingsPaneFragment() {

    /**
     * With no delegate registered, nothing is excluded. The string ids returned here are the ids
     * later passed to onItemClicked.
     */
    override fun provideItems(): List<Int> =
            TimelineSettingsEntry.values().toList().minus(DelegateRegistry.delegate?.excludedSettingsItems()
                    ?: emptyList()).map { it.stringId }


    override fun onItemClicked(id: Int) {
        (context as? SettingsPaneHost)?.onMenuItemSelected(TimelineSettingsEntry.byStringId(id))
        dismissSettingsPane()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so onItemClicked can rely on the context being the host.
        if (context !is SettingsPaneHost) {
            throw IllegalStateException("Parent activity must implement interface SettingsPaneHost")
        }
    }

    interface SettingsPaneHost {
        fun onMenuItemSelected(entry: TimelineSettingsEntry)
    }
}
