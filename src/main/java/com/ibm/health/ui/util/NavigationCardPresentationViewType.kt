/*
 * Row kinds whose ordinals serve as RecyclerView view types, so reordering the constants changes
 * those numbers.
 */
package com.ibm.health.ui.util

enum class NavigationCardPresentationViewType {
    NavigationCardItem,
    NavigationCardItemDivider
}
