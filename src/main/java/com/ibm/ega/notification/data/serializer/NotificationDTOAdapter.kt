/*
 * Gson deserializer that builds a NotificationDTO from a JSON object. It reads the required fields
 * directly and lets the context deserialize metaInformation. It uses the "typeContained" string,
 * resolved through NotificationType.fromValue, to choose the class for the "contained" payload.
 * The raw type string is always kept in typeContained, even when the type is not recognised.
 */
package com.ibm.ega.notification.data.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.notification.model.dto.ContainedCheckupStatusDTO
import com.ibm.ega.notification.model.dto.ContainedDTO
import com.ibm.ega.notification.model.dto.ContainedMedicationReminderDTO
import com.ibm.ega.notification.model.dto.ContainedDataExchangeDTO
import com.ibm.ega.notification.model.dto.NotificationDTO
import com.ibm.ega.notification.model.dto.ContainedImmunizationStatusDTO
import com.ibm.ega.notification.model.item.NotificationType

import java.lang.reflect.Type

class NotificationDTOAdapter : JsonDeserializer<NotificationDTO> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NotificationDTO {
        // Throws IllegalStateException if Gson passes null, which lets the lines below treat json
        // and context as non-null.
        checkNotNull(json)
        checkNotNull(context)
        val jsonObject = json.asJsonObject
        // id, revision, read and typeContained are required: a missing key yields null and the
        // accessor call throws.
        val id = jsonObject["id"].asString
        val revision = jsonObject["revision"].asString
        val metaInformation = context.deserializeGeneric<MetaDTO>(
            jsonObject["metaInformation"]
        )
        val read = jsonObject["read"].asBoolean
        // The safe call turns an absent "reference" key into a null reference instead of an
        // exception.
        val reference = jsonObject["reference"]?.asString
        val type = jsonObject["typeContained"].asString
        // The when covers every NotificationType value, so adding an enum value requires a branch
        // here. Both medication types share one payload class.
        val contained: ContainedDTO? = when (NotificationType.fromValue(type)) {
            NotificationType.DATA_EXCHANGE -> context.deserializeGeneric<ContainedDataExchangeDTO>(
                jsonObject["contained"]
            )
            NotificationType.VACCINATION -> context.deserializeGeneric<ContainedImmunizationStatusDTO>(
                jsonObject["contained"]
            )
            NotificationType.CHECKUP -> context.deserializeGeneric<ContainedCheckupStatusDTO>(
                jsonObject["contained"]
            )
            NotificationType.MEDICATION_REMINDER,
            NotificationType.MEDICATION_PRE_REMINDER -> context.deserializeGeneric<ContainedMedicationReminderDTO>(
                jsonObject["contained"]
            )
            // An unrecognised type deserializes with a null contained payload rather than failing.
            NotificationType.UNKNOWN -> null
        }

        return NotificationDTO(
            id = id,
            revision = revision,
            metaInformation = metaInformation,
            typeContained = type,
            read = read,
            reference = reference,
            contained = contained
        )
    }

    /**
     * Because T is reified, the anonymous TypeToken subclass keeps the full generic type at
     * runtime and hands it to Gson.
     */
    private inline fun <reified T> JsonDeserializationContext.deserializeGeneric(json: JsonElement): T =
        deserialize<T>(json, object : TypeToken<T>() {}.type)
}
