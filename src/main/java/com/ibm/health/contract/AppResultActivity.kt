package com.ibm.health.contract

import android.content.Intent
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.android.savedInstanceState
import com.ibm.health.common.navigation.android.getOptionalArgs
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.setNavigateUpToInProgress

/**
 * Represents the final activity opened by the internal auth flow.
 *
 * Logic:
 *   - Check whether we've already prepared the modules
 *     - If not, prepare them
 *   - If yes, set result to be received by the rendezvous activity
 *     (either ok or logout)
 */
internal class AppResultActivity : CommonBaseActivity() {
    /**
     * Kept in saved instance state so a recreated activity does not prepare modules a second time.
     */
    private val loginStarted: MutableValueFlow<Boolean> by savedInstanceState(false)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps the newest intent so getOptionalArgs in onResume reads the latest logout reason.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Clear the navigate-up-in-progress flag
        setNavigateUpToInProgress(false)
        if (!loginStarted.value) {
            // The first time, the modules are prepared
            contractDeps.healthEngine.prepareModules(this)
            loginStarted.value = true
        } else {
            // The second time, it will be finished
            val logoutReason = getOptionalArgs<AppResultActivityNav>()?.logoutReason ?: RESULT_OK
            setResult(logoutReason)
            finish()
        }
    }
}
