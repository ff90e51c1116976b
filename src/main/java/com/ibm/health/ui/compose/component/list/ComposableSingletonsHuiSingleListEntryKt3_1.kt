/*
 * A second empty function singleton, passed as the onClick handler of the entry with the two-line
 * subtitle.
 */
package com.ibm.health.ui.compose.component.list

internal object ComposableSingletonsHuiSingleListEntryKt3_1 : () -> Unit {
  override fun invoke() {
  }
}
