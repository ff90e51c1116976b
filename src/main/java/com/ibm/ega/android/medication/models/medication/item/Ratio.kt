/*
 * Pairs two Quantity values as numerator over denominator; both are required, and the class
 * implements KeepFields.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.health.common.annotations.KeepFields

data class Ratio(val numerator: Quantity, val denominator: Quantity) : KeepFields
