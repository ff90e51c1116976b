/*
 * Singleton list entry that the adapter renders as a divider row.
 */
package com.ibm.health.ui.util

object NavigationCardItemDivider : INavigationCardItem
