/*
 * Shows a loading screen in Compose, either as a navigation destination or inside a full-screen
 * dialog the user cannot dismiss. The dialog reads its destination from its arguments, converts it
 * to a Compose destination and builds the screen once, when onCreateView first needs it.
 */
package com.ibm.health.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.toComposeDestination
import com.ibm.health.common.navigation.android.compose.ComposeNav
import com.ibm.health.common.navigation.android.compose.HuiScreen
import com.ibm.health.ui.compose.HuiComposeView
import kotlinx.parcelize.Parcelize

/** The Compose loading screen, with an optional text. */
@Parcelize
data class HuiComposeLoadingNav(val loadingTextId: Int? = null) : ComposeNav() {
    override fun build(): HuiScreen = HuiLoadingScreen(loadingTextId)
}

/** A full-screen dialog that shows the loading destination of its nav and cannot be cancelled. */
class HuiLoadingDialog : DialogFragment() {
    /**
     * Lazy because the fragment's arguments can only be read once they have been set, which
     * happens after its fields are initialised.
     */
    private val screen by lazy { getArgs<HuiLoadingDialogNav>().loadingDestination.toComposeDestination().build() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops back presses and outside taps from dismissing the dialog, so only code can close
        // it.
        isCancelable = false
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        HuiComposeView { screen.Content() }
}
