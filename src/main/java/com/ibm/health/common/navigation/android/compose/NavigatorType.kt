/*
 * The kinds of navigator that can host a screen; HuiNavigationStack provides ROOT through
 * LocalNavigatorType.
 */
package com.ibm.health.common.navigation.android.compose

enum class NavigatorType {
    ROOT, OVERLAY, BOTTOMSHEET
}
