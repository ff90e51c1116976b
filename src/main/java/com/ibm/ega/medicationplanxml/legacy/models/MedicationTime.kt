/*
 * The four times of day, ordered from morning to night.
 */
package com.ibm.ega.medicationplanxml.legacy.models

enum class MedicationTime { MORNING, NOON, EVENING, NIGHT }
