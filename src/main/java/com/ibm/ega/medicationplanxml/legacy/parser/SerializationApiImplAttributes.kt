/*
 * Tracks the plan version this code supports and the version being processed, which start equal.
 * Compatibility mode holds whenever a later call sets a different processing version.
 */
package com.ibm.ega.medicationplanxml.legacy.parser

/**
 * Attributes for reading and creating Medicationplan-Xmls
 *
 */
class SerializationApiImplAttributes(supportMedicationplanVersion: Long) {
    val supportMedicationplanVersion: Long
    var processMedicationplanVersion: Long = 0
        private set

    val isCompatibilityMode: Boolean
        get() = supportMedicationplanVersion != processMedicationplanVersion

    init {
        this.processMedicationplanVersion = supportMedicationplanVersion.toLong()
        this.supportMedicationplanVersion = supportMedicationplanVersion.toLong()
    }

    /**
     * A null argument leaves the current processing version unchanged.
     */
    fun setProcessMedicationplanVersion(processMedicationplanVersion: Long?) {
        if (processMedicationplanVersion != null) {
            this.processMedicationplanVersion = processMedicationplanVersion
        }
    }
}
