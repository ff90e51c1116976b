/*
 * Joins an emergency contact's non-blank salutation, title, given and family name, each followed
 * by a space, or returns null when all are blank.
 */
@file:JvmName("MedicalIdEntityKt")

package com.ibm.health.ega.ui.medicalId

import com.ibm.ega.medicalid.models.item.EmergencyContact

fun EmergencyContact.getTitleForItem() = with(StringBuilder("")) {
    listOfNotNull(
        salutation,
        title,
        givenName,
        familyName
    ).forEach {
        if (it.isNotBlank()) {
            this.append("$it ")
        }
    }
    if (isNotBlank()) this.toString() else null
}
