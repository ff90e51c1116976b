/*
 * Holds a user id with an optional key pair and agreement versions as a storable entity; hasKeys
 * checks whether the data is complete for a given user, and toRequiredAction turns the fields into
 * a key-generation action.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key

import com.ibm.ega.android.profile.model.item.authentication.RequiredAction
import com.ibm.health.ega.ui.common.persistence.StoreEntity

/**
 * Contains all temporarily created key-related data
 */
data class KeyGenerationData(
    val userId: String?,
    val publicKey: String? = null,
    val privateKey: String? = null,
    val agbVersion: String? = null,
    val dataPrivacyVersion: String? = null
) : StoreEntity {
    fun toRequiredAction(actionUri: String) =
        RequiredAction.KeyGeneration(
            actionUri,
            publicKey,
            privateKey,
            agbVersion,
            dataPrivacyVersion
        )

    /**
     * A null userId matches a null stored userId.
     */
    fun hasKeys(userId: String?) =
        this.userId == userId &&
                publicKey != null &&
                privateKey != null
}
