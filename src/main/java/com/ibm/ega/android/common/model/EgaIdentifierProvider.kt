package com.ibm.ega.android.common.model

interface EgaIdentifierProvider : IdentifierProvider<String> {
    override fun provideIdentifier(): String {
        return if (identifier != "NONE") identifier else localIdentifier
    }
}
