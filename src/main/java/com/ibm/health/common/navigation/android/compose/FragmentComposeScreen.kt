/*
 * A Compose screen that renders its wrapped fragment destination through FragmentScreenContent.
 */
package com.ibm.health.common.navigation.android.compose

import androidx.compose.runtime.Composable

class FragmentComposeScreen(val nav: FragmentComposeDestination) : HuiScreen {


    @Composable
    override fun Content() {
        FragmentScreenContent(nav.fragmentDestination)
    }

}
