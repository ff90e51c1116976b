/*
 * Wraps a javax.crypto secret key for use as a recovery key.
 */
package com.ibm.ega.android.profile.model.item.keystore

import javax.crypto.SecretKey

data class RecoveryKey(val key: SecretKey)
