/*
 * Draws the hui_ic_block drawable resource as an icon through painterResource; the null content
 * description marks it as decorative for accessibility services.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.ibm.ibmhealth.ui.compose.R

private object ComposableSingletonsHuiSingleListEntryKt11 {
  @Composable
  operator fun invoke() {
    Icon(
      painter = painterResource(
        id = R.drawable.hui_ic_block
      ),
      contentDescription = null
    ) }
}
