/*
 * Plain enum with two time slots and no properties.
 */
package com.ibm.ega.android.practitioner.models.item

enum class SurgeryHourTime { MORNING, AFTERNOON }
