package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class HumanNameDTO(
    @Encrypted val family: Base64Value?,
    @Encrypted val given: List<Base64Value>?,
    @Encrypted val prefix: List<Base64Value>?,
    @Encrypted val text: Base64Value?
) : KeepFields
