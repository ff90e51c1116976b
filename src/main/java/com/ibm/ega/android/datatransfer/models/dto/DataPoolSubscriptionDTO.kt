/*
 * Pairs a data pool with its status, both nullable strings.
 */
package com.ibm.ega.android.datatransfer.models.dto

import com.ibm.health.common.annotations.KeepFields

data class DataPoolSubscriptionDTO(val dataPool: String?, val status: String?) : KeepFields
