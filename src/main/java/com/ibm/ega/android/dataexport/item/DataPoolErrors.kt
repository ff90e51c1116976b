/*
 * Pairs a data pool's name with the errors collected for it.
 */
package com.ibm.ega.android.dataexport.item

import com.ibm.ega.android.common.EgaError

data class DataPoolErrors(
    val dataPoolName: String,
    val errors: List<EgaError>
)
