/*
 * Converts metadata between MetaDTO and Meta. It uses an injected security converter for the
 * symmetric key and another converter for content-provider details. Reading also works out the
 * author from the security model, and writing puts the model's author back into the security DTO.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.communication.models.meta.UserEncryptionKeyDTO
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter of Meta model. Also converts Security Model Object.
 */
@Singleton
class MetaConverter @Inject constructor(
    private val contentProviderDetailsConverter: ContentProviderDetailsConverter,
    private val securityModelConverter: ModelConverter<SecurityDTO, SymmetricKey>
) : ModelConverter<MetaDTO, Meta> {
    override fun to(objFrom: MetaDTO): Meta =
        with(objFrom) {
            val symmetricKey = securityModelConverter.to(objFrom.securityModel)

            // A null or empty author string maps to Author.User, and any other string is resolved
            // through Author.author.
            Meta(
                symmetricKey,
                securityModel.author?.takeIf { it.isNotEmpty() }?.let { Author.author(it) } ?: Author.User,
                version,
                userId,
                lastUpdate?.toZonedDateTime(),
                sortDate?.toZonedDateTime(),
                created?.toZonedDateTime(),
                contentProviderDetails?.let { contentProviderDetailsConverter.to(it) }
            )
        }

    override fun from(objOf: Meta): MetaDTO =
        with(objOf) {
            // Only version, sortDate, securityModel and contentProviderDetails carry model data;
            // the three positional slots after version are always passed as null.
            MetaDTO(
                version,
                null,
                null,
                null,
                sortDate = sortDate?.toDtoValue(),
                securityModel =
                symmetricKey?.let {
                    // With a key, the model's author overwrites whatever the security converter
                    // set. Without a key, a security DTO built from empty Base64 values is written
                    // instead, so securityModel is never null.
                    securityModelConverter.from(it).copy(author = objOf.author.author)
                } ?: SecurityDTO(
                    UserEncryptionKeyDTO(Base64Value.from(""), null),
                    Base64Value.from(""),
                    null),
                contentProviderDetails = contentProviderDetails?.let { contentProviderDetailsConverter.from(it) }
            )
        }
}
