/*
 * Contract for a view that lists string-and-flag option pairs and can finish itself.
 */
package com.ibm.health.ega.ui.authentication.login.config

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate

interface LocalConfigView : BaseEvents, BottomSheetDelegate {

    fun showConfigOptions(options: List<Pair<String, Boolean>>)

    fun finish()
}
