/*
 * Pairs each label level with a fixed integer id, starting at one.
 */
package com.ibm.ega.android.medication.models.medication.item.interaction

enum class InteractionLabelLevel(val levelId: Int) {
    MANDATORY(1), RECOMMENDED(2)
}
