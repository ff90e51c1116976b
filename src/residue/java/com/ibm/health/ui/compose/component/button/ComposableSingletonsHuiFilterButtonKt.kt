/*
 * Builds one composable lambda that lays out three HuiFilterButton instances in a Row aligned to
 * the start and top. Each button is wrapped in ProvideParentTestTag with its own tag, Test1 to
 * Test3. Every click shows the same short Toast.
 */
package com.ibm.health.ui.compose.component.button

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.ProvideParentTestTag

object ComposableSingletonsHuiFilterButtonKt {
  /**
   * The context is read once, in composable scope, and the click lambdas below capture it to build
   * their Toast.
   */
  internal val lambda_1: @Composable () -> Unit = {
    val context = LocalContext.current
    Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      // No countFilterActive is passed, so this button takes the function's default count.
      ProvideParentTestTag("Test1"){
        HuiFilterButton(
          text = "Filtern",
          description = "Filtern. Keine aktiven Filter"
        ) {
          Toast.makeText(context, "Filter Button Clicked", Toast.LENGTH_SHORT).show()
        }
      }
      ProvideParentTestTag("Test2"){
        HuiFilterButton(
          text = "Filtern",
          countFilterActive = 5,
          description = "Fünf Filter aktiv. Filter bearbeiten."
        ) {
          Toast.makeText(context, "Filter Button Clicked", Toast.LENGTH_SHORT).show()
        }
      }
      ProvideParentTestTag("Test3"){
        // Only this button overrides iconTint, using the theme's brandAccent50 color.
        HuiFilterButton(
          text = "Zeitraum",
          iconTint = HuiTheme.colors.brand.brandAccent50,
          countFilterActive = 1,
          description = "Ein Filter aktiv. Filter bearbeiten."
        ) {
          Toast.makeText(context, "Filter Button Clicked", Toast.LENGTH_SHORT).show()
        }
      }
    }
  }
}
