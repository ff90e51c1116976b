package com.ibm.ega.encounter.models.encounter.item

import com.ibm.ega.android.communication.models.items.Extension

/**
 * Wraps an optional list of extensions attached to hospitalization data.
 */
data class ExtensionHospitalization(val extension: List<Extension>?)
