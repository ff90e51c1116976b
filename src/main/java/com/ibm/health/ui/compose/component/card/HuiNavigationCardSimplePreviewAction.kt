/*
 * Holds a private lambda that takes no arguments and does nothing.
 */
package com.ibm.health.ui.compose.component.card

private val HuiNavigationCardSimplePreviewAction = {}
