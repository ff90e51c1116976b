/*
 * Wraps the data-request fragment from the module singleton in a general bottom-sheet navigation
 * target.
 */
@file:JvmName("DataRequestBottomSheetKt")

package com.ibm.health.ega.ui.datarequest.datasourceselection

import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun DataRequestBottomSheetNav() =
    GeneralBottomSheetFragmentNav(EgaModule.instance.provideDataRequestFragment())
