/*
 * Holds the view between bind and unbind. Each bind immediately pushes the repository's entries
 * and the engine version to the new view.
 */
package com.ibm.health.engine.settings

import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.settings.repository.SettingsEntryRepository

internal class MainSettingsPresenter(private val repository: SettingsEntryRepository) {
    private var view: MainSettingsView? = null

    fun bind(view: MainSettingsView) {
        this.view = view
        view.showEntries(repository.list())
        view.setVersion(contractDeps.healthEngine.version)
    }

    fun unbind() {
        view = null
    }
}
