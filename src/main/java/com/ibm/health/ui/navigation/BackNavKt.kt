/*
 * Re-exports the common BackNav type in this package so existing imports keep compiling, marked
 * deprecated in favour of it.
 */
package com.ibm.health.ui.navigation

@Deprecated(
    message = "Temporary solution to avoid adjusting imports.",
    replaceWith = ReplaceWith(
        expression = "com.ibm.health.common.ui.navigation.BackNav",
        imports = ["com.ibm.health.common.ui.navigation.BackNav"],
    ),
)
typealias BackNav = com.ibm.health.common.ui.navigation.BackNav
