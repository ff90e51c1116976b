package com.ibm.health.ui.compose.component.swipable

/**
 * Provided for hiding content that's used to hide when not actively swiping.
 */
internal object HiddenContentPlaceable
