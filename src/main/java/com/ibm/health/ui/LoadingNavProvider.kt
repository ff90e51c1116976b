package com.ibm.health.ui

import com.ibm.health.common.navigation.android.Destination

/** Supplies the destination shown while something loads. */
interface LoadingNavProvider {
    fun loadingNav(loadingTextId: Int? = null): Destination
}
