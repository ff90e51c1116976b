/*
 * Sealed type for exchange flows; its only subtype holds a lambda that builds a FragmentNav.
 */
package com.ibm.health.contract.provider

import com.ibm.health.common.navigation.android.FragmentNav

sealed class DataExchange {
    class KTRPermissionFlowData(val ktrPermissionFlow: () -> FragmentNav) : DataExchange()
}
