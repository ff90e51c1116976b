package com.ibm.health.ui.compose.component.card

/**
 * Defines a set of permitted types that an [HuiInfoCard] can assume.
 * This determines if an [HuiInfoCard] has a special icon displayed and what colors it has.
 */
enum class HuiInfoCardType {
    /**
     * Displays only title and subtitle.
     */
    Info,

    /**
     * Warns the user. Will display a [HuiSymbol.Warning] icon and modify colors.
     */
    Warning,

    /**
     * Signals Success to the user. Will display a [HuiSymbol.Success] icon and modify colors.
     */
    Success,

    /**
     * Signals Error to the user. Will display a [HuiSymbol.Error] icon and modify colors.
     */
    Error,

    /**
     * Displays a Reference card.
     */
    Reference,

    /**
     * Displays a Highlight card. Will modify colors and ignore the modifier passed to it.
     */
    Highlight;
}
