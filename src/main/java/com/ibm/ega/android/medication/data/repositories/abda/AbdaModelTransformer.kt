/*
 * Accepts every id as valid and reports none as local, whatever the id.
 */
package com.ibm.ega.android.medication.data.repositories.abda

import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.medication.models.abda.AbdaMedication

class AbdaModelTransformer : ModelTransformer<String, AbdaMedication> {
    override fun isLocalId(id: String): Boolean = false
    override fun isValidId(id: String): Boolean = true
}
