/*
 * Lets any implementing type expose a ServerFlag through one read-only property.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.communication.models.ServerFlag

interface ServerFlagProvider {
    val serverFlag: ServerFlag
}
