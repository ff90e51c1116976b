/*
 * Pairs an activity definition with the optional text shown for it in the types list.
 */
package com.ibm.health.ega.ui.checkup.entryflow.typeslist

import com.ibm.ega.android.communication.models.items.ActivityDefinition

data class CheckupTypePresentation(
    val displayText: String?,
    val activity: ActivityDefinition
)
