package com.ibm.health.ega.ui.anamnesis.entryflow.singlechoicelist

/**
 * Casts the value to [AnamnesisSingleChoiceListViewModel], or yields null if it is not one.
 */
val AnamnesisSingleChoiceListViewModelCast: (Any?) -> AnamnesisSingleChoiceListViewModel? = { it as? AnamnesisSingleChoiceListViewModel }
