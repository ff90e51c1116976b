/*
 * Gives an IntentNav that hosts the data export fragment inside the fragment-wrapper activity.
 */
@file:JvmName("DataExportFragmentKt")

package com.ibm.health.ega.ui.settings.dataexport

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav

fun DataExportActivityNav(): IntentNav = FragmentWrapperActivityNav(DataExportFragmentNav())
