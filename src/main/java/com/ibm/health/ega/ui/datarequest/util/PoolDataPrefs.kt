/*
 * Holds pool-selection preferences in an encrypted shared-preferences file.
 */
package com.ibm.health.ega.ui.datarequest.util

import com.elvitro.reactivestate.SuspendMutableValueFlow
import com.ibm.health.common.android.utils.SharedPrefsStore
import com.ibm.health.ui.util.getEncryptedSharedPrefs

class PoolDataPrefs {
    private val prefsStore = SharedPrefsStore(getEncryptedSharedPrefs("ega_pool_data_preferences"))
    /**
     * Reads key pool_selection_enabled and defaults to true when it is unset.
     */
    val isPoolSelectionEnabled: SuspendMutableValueFlow<Boolean> = prefsStore.getData("pool_selection_enabled", true)

}
