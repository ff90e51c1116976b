package com.ibm.health.ui.util

/**
 * Simple implementation for [INavigationCardItem]
 */
data class NavigationCardItem(
    val title: String? = null,
    val icon: Int? = null,
    val bottomText1: String? = null,
    val bottomText2: String? = null,
    val labelValue1: NavigationCardLabelValuePresentation? = null,
    val labelValue2: NavigationCardLabelValuePresentation? = null,
    val labelValue3: NavigationCardLabelValuePresentation? = null,
    val onItemClickListener: ((NavigationCardItem) -> Unit)? = null,
) : INavigationCardItem
