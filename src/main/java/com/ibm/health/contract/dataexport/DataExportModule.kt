/*
 * Opens the data export from an Activity or a Navigator, and writes the export data into a zip
 * stream the caller supplies.
 */
package com.ibm.health.contract.dataexport

import android.app.Activity
import com.ibm.health.common.navigation.android.Navigator
import java.util.zip.ZipOutputStream

interface DataExportModule {
    fun openDataExport(activity: Activity)
    fun openDataExport(navigator: Navigator)
    suspend fun provideExportData(stream: ZipOutputStream)
}
