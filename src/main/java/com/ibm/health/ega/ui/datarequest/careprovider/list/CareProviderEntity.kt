/*
 * Storable care provider record whose fields all have defaults, so EMPTY has blank id and key and
 * null names.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.list

import com.ibm.health.ega.ui.common.persistence.StoreEntity

data class CareProviderEntity(
    val providerId: String = "",
    val name: String? = null,
    val hospitalChain: String? = null,
    val publicKey: String = ""
) : StoreEntity {

    companion object {
        val EMPTY = CareProviderEntity()
    }

}
