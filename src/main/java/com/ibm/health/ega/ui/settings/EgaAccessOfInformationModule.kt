/*
 * Provides the access-of-information entry point. Opening it pushes the access-of-information
 * fragment destination onto the navigator passed in.
 */
package com.ibm.health.ega.ui.settings

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.AccessOfInformationModule
import com.ibm.health.ega.ui.settings.accessofinfo.AccessOfInformationFragmentNav
import com.ibm.health.ui.util.Storage

class EgaAccessOfInformationModule : AccessOfInformationModule {
    override fun openAccessOfInformation(navigator: Navigator) {
        navigator.push(AccessOfInformationFragmentNav())
    }

    override suspend fun export(storage: Storage) {
        // TODO implement me
    }
}
