/*
 * Wraps a single practitioner detail record under entry, which may be null.
 */
package com.ibm.ega.android.practitioner.models.dto

import com.ibm.health.common.annotations.KeepFields

data class PractitionerDetailWrapperDTOPlain(
    val entry: PractitionerDetailDTOPlain?
) : KeepFields
