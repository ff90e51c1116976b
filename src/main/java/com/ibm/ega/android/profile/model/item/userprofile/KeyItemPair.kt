/*
 * Groups the public and private halves of a key pair as KeyItems.
 */
package com.ibm.ega.android.profile.model.item.userprofile

data class KeyItemPair(val publicKey: KeyItem, val privateKey: KeyItem)
