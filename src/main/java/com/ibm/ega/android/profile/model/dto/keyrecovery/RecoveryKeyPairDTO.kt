/*
 * Holds an optional encryption key pair and converts it to a KeyItemPair.
 */
package com.ibm.ega.android.profile.model.dto.keyrecovery

import com.ibm.ega.android.profile.model.dto.userprofile.KeyPairDTO
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.health.common.annotations.KeepFields

data class RecoveryKeyPairDTO(val encryptionKeyPair: KeyPairDTO?) : KeepFields {
    /**
     * Null without a pair; a partial pair throws.
     */
    fun toItem(): KeyItemPair? = encryptionKeyPair?.toItem()
}
