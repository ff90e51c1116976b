/*
 * Exposes two identifiers of type K; provideIdentifier defaults to identifier, not
 * localIdentifier.
 */
package com.ibm.ega.android.common.model

interface IdentifierProvider<K> {
    val identifier: K
    val localIdentifier: K

    fun provideIdentifier(): K = identifier
}
