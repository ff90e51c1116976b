/*
 * Shows a loading component with optional text from a string resource; a missing id or a blank
 * resolved string both result in no text.
 */
package com.ibm.health.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ibm.health.common.navigation.android.compose.HuiScreen

class HuiLoadingScreen(
    val loadingTextId: Int? = null
) : HuiScreen {

    @Composable
    override fun Content() {
        val text = loadingTextId?.let { stringResource(it) }
        LoadingComponent(
            loadingText = if (text.isNullOrBlank()) null else text
        )
    }
}
