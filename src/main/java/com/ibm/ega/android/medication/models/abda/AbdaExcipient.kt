/*
 * Pairs an excipient name with its amount, both held as text.
 */
package com.ibm.ega.android.medication.models.abda

import com.ibm.health.common.annotations.KeepFields

data class AbdaExcipient(
        val name: String,
        val amount: String
) : KeepFields
