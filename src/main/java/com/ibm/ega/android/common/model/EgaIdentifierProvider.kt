/*
 * Uses the identifier once it differs from EGA_IDENTIFIER_NONE, otherwise falls back to
 * localIdentifier.
 */
package com.ibm.ega.android.common.model

interface EgaIdentifierProvider : IdentifierProvider<String> {
    override fun provideIdentifier(): String {
        return if (identifier != EGA_IDENTIFIER_NONE) identifier else localIdentifier
    }
}
