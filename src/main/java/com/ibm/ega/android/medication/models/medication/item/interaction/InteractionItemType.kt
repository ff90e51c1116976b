/*
 * Lists the kinds of item that can take part in an interaction.
 */
package com.ibm.ega.android.medication.models.medication.item.interaction

enum class InteractionItemType {
    DRUG, FOOD, GENE
}
