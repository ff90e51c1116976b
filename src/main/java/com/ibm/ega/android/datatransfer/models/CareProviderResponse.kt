package com.ibm.ega.android.datatransfer.models

import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider

data class CareProviderResponse (
    /** The object type */
    val type: String,
    /** The name of the related provider*/
    val title: String,
    /** The name of the hospital chain*/
    val hospitalChain: String,
    /** The meta data*/
    override val meta: Meta?
) : MetaProvider
