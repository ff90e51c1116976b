/*
 * Enumerates immunization states, where each constant's rawType equals its own name, e.g. DUE_SOON
 * carries "DUE_SOON".
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

enum class ImmunizationStatus(val rawType: String) : KeepFields {
    UNKNOWN("UNKNOWN"),
    DUE_SOON("DUE_SOON"),
    DUE_IN("DUE_IN"),
    DUE_SINCE("DUE_SINCE"),
    INSUFFICIENT("INSUFFICIENT"),
    SUFFICIENT("SUFFICIENT")
}
