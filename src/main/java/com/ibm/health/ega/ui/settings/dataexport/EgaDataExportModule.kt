/*
 * Data export module that passes the use case to the base implementation. It only decides how the
 * export screen opens: pushed onto a Navigator, or started as an activity.
 */
package com.ibm.health.ega.ui.settings.dataexport

import android.app.Activity
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.contract.dataexport.DataExportModuleImpl

internal class EgaDataExportModule(
    exportDataUseCase: EgaDataExportUseCase
) : DataExportModuleImpl(exportDataUseCase) {

    override fun openDataExport(navigator: Navigator) {
        navigator.push(DataExportFragmentNav())
    }

    override fun openDataExport(activity: Activity) {
        activity.startActivity(DataExportActivityNav())
    }

}
