/*
 * Declares a suspending factory that supplies a Decryptor.
 */
package com.ibm.health.common.crypto.cipher

interface DecryptorSpec {

    suspend fun decryptor(): Decryptor

}
