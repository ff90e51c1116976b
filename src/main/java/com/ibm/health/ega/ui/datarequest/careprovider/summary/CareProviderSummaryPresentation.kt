/*
 * Values handed to the summary view: an optional title and the care provider responses, which
 * default to empty.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.summary

import com.ibm.ega.android.datatransfer.models.CareProviderResponse

data class CareProviderSummaryPresentation(
    val title: String?,
    val careProviderResponses: List<CareProviderResponse> = emptyList()
)
