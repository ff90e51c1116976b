/*
 * Contract for the new-key recovery view, covering dialogs, common links and moving on to key
 * generation.
 */
package com.ibm.health.ega.ui.authentication.recovery.newkey

import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.links.CommonLinksView

interface RegistrationRecoveryNewKeyView : DialogView, CommonLinksView {
    fun goToKeyGenerateScreen()
}
