/*
 * Stores a single flag, whether the dark-mode promotion has been seen, in a private
 * SharedPreferences file, exposed as a suspend mutable flow that is false until set.
 */
package com.ibm.health.ui.config

import android.content.Context

import com.elvitro.reactivestate.SuspendMutableValueFlow
import com.ibm.health.common.android.utils.SharedPrefsStore

class DarkModePreferences(context: Context) {
    private val store: SharedPrefsStore =
        SharedPrefsStore(context.getSharedPreferences(NAME, Context.MODE_PRIVATE))

    val promotionSeen: SuspendMutableValueFlow<Boolean> = store.getData(key = KEY_SEEN, default = false)

    private companion object {
        const val NAME = "DARK_MODE_PREFERENCES"
        const val KEY_SEEN = "DARK_MODE_SEEN"
    }
}
