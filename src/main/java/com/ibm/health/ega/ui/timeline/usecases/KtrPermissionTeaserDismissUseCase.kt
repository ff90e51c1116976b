package com.ibm.health.ega.ui.timeline.usecases

import android.content.Context
import com.elvitro.reactivestate.SuspendMutableValueFlow
import com.ibm.health.common.android.utils.SharedPrefsStore
import kotlinx.coroutines.runBlocking

/**
 * This UseCase provides methods to dismiss and load the "dismissed" property of a KtrPermissionTeaser.
 */
class KtrPermissionTeaserDismissUseCase(context: Context) {

  private companion object {
    /**
     * These values name the stored preference file and key; changing them loses a dismissal
     * already saved.
     */
    @Deprecated("")
    const val NAME = "KTR_PERMISSION_DISMISSED"

    @Deprecated("")
    const val KEY_DISMISSED = "KtrPermissionTeaserDismissed"
  }

  private val store: SharedPrefsStore

  /**
   * Flow which indicates whether the teaser has been dismissed in the past.
   */
  val isDismissed: SuspendMutableValueFlow<Boolean>

  init {
    val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    store = SharedPrefsStore(prefs)
    // False is the default when no value is stored yet.
    isDismissed = store.getData(KEY_DISMISSED, false)
  }

  /**
   * Tell the teaser that the user has dismissed it.
   */
  fun dismissed() {
    // Blocks the calling thread until the value is set.
    runBlocking {
      isDismissed.set(true)
    }
  }
}
