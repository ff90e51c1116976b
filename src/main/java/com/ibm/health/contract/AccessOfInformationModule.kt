/*
 * Contract for opening the access-of-information screen via a Navigator and exporting into a
 * Storage.
 */
package com.ibm.health.contract

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.ui.util.Storage

interface AccessOfInformationModule {
    fun openAccessOfInformation(navigator: Navigator)
    suspend fun export(storage: Storage)
}
