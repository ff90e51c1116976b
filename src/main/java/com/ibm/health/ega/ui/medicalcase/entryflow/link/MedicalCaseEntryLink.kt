/*
 * Serializable reference to a linked object, holding its id, type, meta and display title and
 * subtitle.
 */
package com.ibm.health.ega.ui.medicalcase.entryflow.link

import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.medicalcase.models.ObjectType
import java.io.Serializable

data class MedicalCaseEntryLink(
    val objectId: String,
    val objectType: ObjectType,
    val meta: Meta,
    val title: String,
    val subtitle: String?
) : Serializable {
    companion object {
        /**
         * As a companion const this compiles to a static field, which gives Java serialization a
         * fixed version.
         */
        const val serialVersionUID = 1L
    }
}
