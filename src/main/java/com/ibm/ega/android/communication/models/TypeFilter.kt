/*
 * Plain enum of two filter values, one per encounter kind named.
 */
package com.ibm.ega.android.communication.models

enum class TypeFilter { DENTAL_ENCOUNTER, HOSPITAL_ENCOUNTER }
