/*
 * Provides a composable lambda that draws the settings drawable as an icon, with a null content
 * description marking it as decorative.
 */
package com.ibm.health.ui.screens.dependencies

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ibm.health.ui.R

internal val settingsIcon: @Composable () -> Unit = @Composable {
    Icon(painter = painterResource(R.drawable.ega_ic_settings_transparent), contentDescription = null)
}
