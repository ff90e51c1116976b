/*
 * Declares one nullable revision string that implementing DTOs must expose, alongside KeepFields.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.health.common.annotations.KeepFields

interface RevisionDTOProvider: KeepFields {
    val revision: String?
}
