/*
 * Holds composable lambdas for navigation rows, each wrapped by composableLambdaInstance under a
 * fixed integer key with tracking off. lambda1 to lambda3 wrap lambdas defined elsewhere. lambda4
 * stacks four HuiNavigationRow entries, each followed by a HuiDivider, and reads lambda2 and
 * lambda3 only when it composes.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import com.ibm.health.ui.compose.utils.huiTestTag

object ComposableSingletonsHuiNavigationRowKt {
  /**
   * @suppress
   */
  internal val lambda1: @Composable () -> Unit =
    composableLambdaInstance(-1044965443, false, navigationRowLambda1) as (@Composable () -> Unit)

  /**
   * @suppress
   */
  internal val lambda2: @Composable () -> Unit =
    composableLambdaInstance(-1248388762, false, navigationRowLambda2) as (@Composable () -> Unit)

  /**
   * @suppress
   */
  internal val lambda3: @Composable () -> Unit =
    composableLambdaInstance(-784725345, false, navigationRowLambda3) as (@Composable () -> Unit)

  /**
   * @suppress
   */
  internal val lambda4: @Composable () -> Unit = composableLambdaInstance(889300630, false) @Composable {
    // Every row gets its own test tag, Test1 to Test4, so UI tests can find each row even though
    // all four share one title.
    Column(Modifier) {
      // First row pairs the title with leading content and no subtitle.
      HuiNavigationRow(
        "List Item Link",
        Modifier.huiTestTag("Test1"),
        leadingContent = lambda2,
        onClick = huiNavigationRowClick1,
      )
      HuiDivider()
      // Second row is the plain case, with only a title and a click handler.
      HuiNavigationRow(
        "List Item Link",
        Modifier.huiTestTag("Test2"),
        onClick = huiNavigationRowClick2,
      )
      HuiDivider()
      // Third row adds a subtitle but no leading content.
      HuiNavigationRow(
        "List Item Link",
        Modifier.huiTestTag("Test3"),
        subtitle = "Subtitle",
        onClick = huiNavigationRowClick3,
      )
      HuiDivider()
      // Fourth row has both subtitle and leading content, the last of the four combinations.
      HuiNavigationRow(
        "List Item Link",
        Modifier.huiTestTag("Test4"),
        subtitle = "Subtitle",
        leadingContent = lambda3,
        onClick = huiNavigationRowClick4,
      )
      // A divider also follows the last row, so the column ends with a divider line.
      HuiDivider()
    } } as (@Composable () -> Unit)
}
