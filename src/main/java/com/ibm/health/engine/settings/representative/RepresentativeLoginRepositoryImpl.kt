/*
 * Stores the representative login state in encrypted shared preferences. Each property is a
 * mutable flow bound to one preference key with a default value.
 */
package com.ibm.health.engine.settings.representative

import com.elvitro.reactivestate.SuspendMutableValueFlow
import com.ibm.health.common.android.utils.SharedPrefsStore
import com.ibm.health.contract.representative.RepresentativeLoginRepository
import com.ibm.health.ui.util.getEncryptedSharedPrefs

class RepresentativeLoginRepositoryImpl : RepresentativeLoginRepository {

    /**
     * Although this is lazy, the property initializers below read prefs, so the encrypted file is
     * opened when the object is constructed.
     */
    private val prefs by lazy {
        SharedPrefsStore(
            getEncryptedSharedPrefs(
                fileName = "representatives_prefs",
            )
        )
    }

    /**
     * This defaults to false until something writes it. SettingsEntryRepository reads it to hide
     * entries.
     */
    override val isRepresentativeLogin: SuspendMutableValueFlow<Boolean> = prefs.getData(
        key = "is_representative_login",
        default = false
    )

    override val representedName: SuspendMutableValueFlow<String> = prefs.getData(
        key = "representative_selected_name",
        default = ""
    )

    override val representedKvnr: SuspendMutableValueFlow<String> = prefs.getData(
        key = "representative_selected_kvnr",
        default = ""
    )

    override val representedAccessGatewayFqdn: SuspendMutableValueFlow<String> = prefs.getData(
        key = "representative_selected_fqdn",
        default = ""
    )
}
