/*
 * Yes-or-no value for whether a prescription is required.
 */
package com.ibm.ega.medicationplanxml.legacy.models

enum class PrescriptionRequirement { YES, NO }
