/*
 * Events the data export view model emits: base events plus document export events.
 */
package com.ibm.health.contract.dataexport

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.consent.DocumentExportEvents

interface DataExportEvents : BaseEvents, DocumentExportEvents
