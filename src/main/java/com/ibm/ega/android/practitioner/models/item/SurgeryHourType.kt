/*
 * Plain enum of two bounds, FROM and TILL, with no properties.
 */
package com.ibm.ega.android.practitioner.models.item

enum class SurgeryHourType { FROM, TILL }
