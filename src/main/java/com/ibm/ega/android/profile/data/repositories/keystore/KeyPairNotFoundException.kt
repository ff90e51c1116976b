/*
 * Raised by AndroidKeystoreDataSource.getKeyPair when no private-key entry is stored.
 */
package com.ibm.ega.android.profile.data.repositories.keystore

class KeyPairNotFoundException(msg: String):IllegalStateException(msg)
