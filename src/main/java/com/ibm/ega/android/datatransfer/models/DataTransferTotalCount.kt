/*
 * Anything implementing it reports one Int total count.
 */
package com.ibm.ega.android.datatransfer.models

interface DataTransferTotalCount {
    val totalCount: Int
}
