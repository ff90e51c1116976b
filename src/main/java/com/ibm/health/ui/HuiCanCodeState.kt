/*
 * Snapshot of the entered CAN and whether its length is complete.
 */
package com.ibm.health.ui

public data class HuiCanCodeState(
    public val can: String,
    public val isValid: Boolean,
)
