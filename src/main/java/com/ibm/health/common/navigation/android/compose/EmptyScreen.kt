/*
 * A blank Voyager screen that draws only a Spacer filling all available space.
 */
package com.ibm.health.common.navigation.android.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import java.util.UUID

 /**
  * Data class equality compares id alone, so two instances made with the default random UUID are
  * never equal.
  */
 data class EmptyScreen(val id:String = UUID.randomUUID().toString()) : Screen {
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        Spacer(modifier = Modifier.fillMaxSize())
    }

}
