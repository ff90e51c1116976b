/*
 * Row kinds: medication, formulation, free text and two subheading kinds.
 */
package com.ibm.ega.medicationplanxml.legacy.models

enum class RowType { MEDICATION, FORMULATION, FREE_TEXT, SUBHEADING_TEXT, SUBHEADING_CODE }
