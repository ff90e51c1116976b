package com.ibm.health.ega.ui.medication.extension.single

/**
 * Casts the given object to [ExtensionSingleTakeViewModel], or returns null if it is of another type.
 */
val ExtensionSingleTakeViewModelFilter: (Any?) -> ExtensionSingleTakeViewModel? =
    {
        vm : Any? ->
        if (vm is ExtensionSingleTakeViewModel) vm else null
    }
