package com.ibm.ega.encounter.models.encounter.item

/**
 * Lists encounter states, each paired with the raw string code it uses.
 */
enum class EncounterStatus(val rawType: String) {
    PLANNED("planned"),ARRIVED("arrived"),TRIAGED("triaged"),
    IN_PROGRESS("in-progress"),ON_LEAVE("onleave"),
    FINISHED("finished"),CANCELLED("cancelled")
}
