/*
 * The Sex values M, W, X and D, as used by Patient.
 */
package com.ibm.ega.medicationplanxml.legacy.models

enum class Sex { M, W, X, D }
