/*
 * A sealed marker interface with no members, so its implementers must share this module and
 * package.
 */
package com.ibm.health.ui.util

sealed interface INavigationCardItem
