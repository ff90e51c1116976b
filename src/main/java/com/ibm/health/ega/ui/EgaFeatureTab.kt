/*
 * Enumerates EGA feature tabs; only MEDICATION sets an id, and every other entry keeps null.
 */
package com.ibm.health.ega.ui

import com.ibm.health.contract.tabs.FeatureTab

enum class EgaFeatureTab(override val id: String? = null) : FeatureTab {
    ALL,
    MEDICAL_CASE,
    APPOINTMENT,
    PRACTITIONER_LIST,
    MEDICATION(id = "medication"),
    IMMUNIZATION,
    CHECKUP,
    DOCUMENT,
    MEDICAL_ID
}
