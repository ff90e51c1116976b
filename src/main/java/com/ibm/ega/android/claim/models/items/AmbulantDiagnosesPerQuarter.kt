/*
 * Records a diagnosis count for one quarter of one year.
 */
package com.ibm.ega.android.claim.models.items

data class AmbulantDiagnosesPerQuarter(val quarter: Int, val year: Int, val number: Int) {
    /**
     * The quarter follows the year digits directly with no separator, so quarter 4 adds a trailing
     * 4.
     */
    val identifier = "$year$quarter"
}
