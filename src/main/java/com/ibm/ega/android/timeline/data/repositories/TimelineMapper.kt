/*
 * Turns one encrypted timeline container DTO into a TimelineItem or an error. First parseToItem
 * resolves the container's timeline type. Then parse deserializes the container's JSON payload
 * into that type's DTO class and decrypts it through the EncryptionFacade, using the DTO's meta
 * information, the key pair and the certificate service. Finally it converts the result with the
 * converter registered for the decrypted DTO's runtime class. Each stage yields an Either, and the
 * first Left is returned unchanged. Only JsonSyntaxException is caught here, so any other
 * exception thrown while parsing, decrypting or converting reaches the caller.
 */
package com.ibm.ega.android.timeline.data.repositories

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.timeline.converter.getConverterFor
import com.ibm.ega.android.timeline.models.dto.TimelineContainerDTO
import com.ibm.ega.android.timeline.models.dto.TimelineDTO
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.android.timeline.models.item.TimelineType
import kotlin.reflect.KClass

class TimelineMapper(
    private val gson: Gson,
    private val converters: Map<KClass<out TimelineDTO>, ModelConverter<out TimelineDTO, out TimelineItem>>,
    private val certificateService: CertificateService
) {
    /**
     * Function parse dto to timelineItem or error
     */
    fun parseToItem(
        dto: TimelineContainerDTO,
        keyPair: EgaKeyPair,
        encryptionFacade: EncryptionFacade
    ): Either<EgaError, TimelineItem> {
        // A container whose type cannot be resolved becomes a Left that carries the raw type value
        // in its message.
        val type = dto.timelineType()
        return if (type != null) {
            parse(type, dto, keyPair, encryptionFacade)
        } else {
            Either.Left(
                ErrorType.exception(
                    IllegalStateException("timeline type '${dto.type}' not found")
                )
            )
        }
    }

    /**
     * Function to parse with proper dto type and decrypt
     */
    @Suppress("UNCHECKED_CAST")
    internal fun parse(
        type: TimelineType,
        dto: TimelineContainerDTO,
        keyPair: EgaKeyPair,
        keyFactory: EncryptionFacade
    ): Either<EgaError, TimelineItem> {
        // The variable is reassigned so that a parse failure skips decryption and falls straight
        // through to the Left branch below.
        var either = createProperDTOItem(dto, type.dtoClass)
        if (either is Either.Right) {
            either = keyFactory.decrypt(
                either.value,
                either.value.metaInformation,
                keyPair,
                certificateService = certificateService
            )
        }
        return when (either) {
            is Either.Right -> {
                val decryptedDto = either.value
                // The converter is chosen by the runtime class of the decrypted DTO, so the
                // converters map must be keyed by concrete DTO classes.
                Either.Right(converters.getConverterFor(decryptedDto::class).to(decryptedDto))
            }
            is Either.Left -> {
                either
            }
        }
    }

    /**
     * Reads the container's embedded JSON string into the requested DTO class, without decryption.
     */
    internal fun <T : TimelineDTO> createProperDTOItem(
        dto: TimelineContainerDTO,
        clazz: KClass<T>
    ): Either<EgaError, T> {
        val timelineObject = dto.timelineObject
        if (timelineObject != null) {
            val value = timelineObject.value
            if (value != null) {
                return try {
                    // A JsonSyntaxException from Gson becomes a Left; any other exception thrown
                    // during deserialization propagates.
                    Either.Right(gson.fromJson(value, clazz.java))
                } catch (e: JsonSyntaxException) {
                    Either.Left(
                        ErrorType.exception(e)
                    )
                }
            }
        }
        // Reached when the container has no timeline object or the object's value is null.
        return Either.Left(
            ErrorType.exception(JsonParseException("JsonAble was empty"))
        )
    }
}
