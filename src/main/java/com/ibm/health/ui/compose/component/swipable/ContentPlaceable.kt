package com.ibm.health.ui.compose.component.swipable

/**
 * Represents the placeable that's saved for swipe content.
 */
internal object ContentPlaceable
