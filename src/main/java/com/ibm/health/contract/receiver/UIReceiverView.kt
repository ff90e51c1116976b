/*
 * Callback through which a receiver hands a bottom-sheet FragmentNav to the UI.
 */
package com.ibm.health.contract.receiver

import com.ibm.health.common.navigation.android.FragmentNav

interface UIReceiverView {
    fun receiveHuiBottomSheetFragment(fragmentNav: FragmentNav)
}
