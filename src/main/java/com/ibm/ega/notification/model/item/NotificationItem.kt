/*
 * Defines the notification record and moves it between three forms: a JSON string, an Android
 * Bundle, and the object itself. toJson writes each field under a fixed key, and fromJson reads
 * those keys back. Date, id, type, read flag and push id are required on read, while every other
 * field falls back to a default when missing or malformed. The Bundle path instead stores the
 * whole object through Java serialization under one key. equalsEnough offers a looser match than
 * data-class equality.
 */
package com.ibm.ega.notification.model.item

import android.os.Bundle

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.notification.model.item.contained.Contained
import com.ibm.ega.notification.model.item.contained.ContainedDataExchange
import com.ibm.ega.notification.model.item.contained.ContainedMedicationReminder

import java.io.Serializable
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

import org.json.JSONObject

/**
 * localIdentifier defaults to identifier, so an item built with only an id carries the same value
 * in both; pushId -1 and identifier "NONE" are the unset defaults.
 */
data class NotificationItem(
    override val identifier: String = "NONE",
    override val localIdentifier: String = identifier,
    val date: ZonedDateTime,
    val type: NotificationType = NotificationType.UNKNOWN,
    val contained: Contained? = null,
    val isRead: Boolean = false,
    val reference: String? = null,
    val revision: String? = null,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val meta: Meta? = null,
    val pushId: Int = -1,
    val recurrenceRule: RecurrenceRule = RecurrenceRule.NONE,
    val freeRecurrenceValue: Double? = null,
    val freeRecurrenceUnit: ChronoUnit? = null,
    val isExact: Boolean = false,
    val isSnoozable: Boolean = false,
    val lastRecurringDate: ZonedDateTime? = null,
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider, Serializable {

    companion object {
        /**
         * Public key, unlike the private ones below; it is not read or written anywhere in this
         * class.
         */
        const val NOTIFICATION_KEY = "com.ibm.ega.Notification"
        /**
         * Used only by the Bundle path, never inside the JSON.
         */
        private const val SERIALIZABLE_KEY = "com.ega.notification_item"
        private const val DATE_KEY = "com.ega.date"
        private const val ID_KEY = "com.ega.id"
        private const val TYPE_KEY = "com.ega.type"
        private const val CONTAINED_KEY = "com.ega.contained"
        private const val IS_READ_KEY = "com.ega.is_read"
        private const val REFERENCE_KEY = "com.ega.reference"
        private const val PUSH_KEY = "com.ega.push_id"
        private const val RECURRENCE_RULE_KEY = "com.ega.recurrence_rule"
        private const val FREE_RECURRENCE_VALUE = "com.ega.free_recurrence_value"
        private const val FREE_RECURRENCE_UNIT = "com.ega.free_recurrence_unit"
        private const val IS_EXACT_KEY = "com.ega.is_exact"
        private const val IS_SNOOZABLE_KEY = "com.ega.is_snoozable"
        private const val LAST_RECURRING_DATE = "com.ega.last_recurring_date"

        /**
         * getString, getBoolean and getInt throw JSONException when their key is missing, so a
         * string lacking date, id, type, is_read or push_id fails the whole parse.
         */
        fun fromJson(jsonString: String): NotificationItem {
            val json = JSONObject(jsonString)

            val date = json.getString(DATE_KEY).toZonedDateTime()
            val id = json.getString(ID_KEY)
            val type = NotificationType.fromValue(json.getString(TYPE_KEY))
            // An explicit JSON null or a missing key both count as isNull; otherwise the string
            // goes through nullIfEmpty before parsing.
            val containedJson: String? = if (json.isNull(CONTAINED_KEY)) null else json.getString(CONTAINED_KEY).nullIfEmpty()
            // The contained payload is parsed only for the three listed types; any other type
            // drops it even if the JSON holds one.
            val contained = when (type) {
                NotificationType.DATA_EXCHANGE -> containedJson?.let { ContainedDataExchange.fromJson(it) }
                NotificationType.MEDICATION_REMINDER, NotificationType.MEDICATION_PRE_REMINDER -> containedJson?.let { ContainedMedicationReminder.fromJson(it) }
                else -> null
            }
            val isRead = json.getBoolean(IS_READ_KEY)
            // Each try/catch turns an absent or mistyped optional key into its default instead of
            // failing the parse.
            val reference = try { json.getString(REFERENCE_KEY) } catch (ignored: Exception) { null }
            val pushId = json.getInt(PUSH_KEY)
            // An unrecognised rule name such as "WEEKLYX" makes valueOf throw, which yields NONE.
            val recurrenceRule = try { RecurrenceRule.valueOf(json.getString(RECURRENCE_RULE_KEY)) } catch (ignored: Exception) { RecurrenceRule.NONE }
            val freeRecurrenceValue = try { json.getDouble(FREE_RECURRENCE_VALUE) } catch (ignored: Exception) { null }
            val freeRecurrenceUnit = try { ChronoUnit.valueOf(json.getString(FREE_RECURRENCE_UNIT)) } catch (ignored: Exception) { null }
            val isExact = try { json.getBoolean(IS_EXACT_KEY) } catch (ignored: Exception) { false }
            val isSnoozable = try { json.getBoolean(IS_SNOOZABLE_KEY) } catch (ignored: Exception) { false }
            val lastRecurringDate = try { json.getString(LAST_RECURRING_DATE).toZonedDateTime() } catch (ignored: Exception) { null }

            // revision, serverFlag and meta are not part of the JSON, so they come back as their
            // defaults.
            return NotificationItem(
                identifier = id,
                localIdentifier = id,
                date = date,
                type = type,
                contained = contained,
                isRead = isRead,
                reference = reference,
                pushId = pushId,
                recurrenceRule = recurrenceRule,
                freeRecurrenceValue = freeRecurrenceValue,
                freeRecurrenceUnit = freeRecurrenceUnit,
                isExact = isExact,
                isSnoozable = isSnoozable,
                lastRecurringDate = lastRecurringDate,
            )
        }

        /**
         * The Bundle must hold an item under SERIALIZABLE_KEY. A missing entry comes back as null,
         * and the non-null cast then throws.
         */
        fun fromBundle(bundle: Bundle): NotificationItem {
            return bundle.getSerializable(SERIALIZABLE_KEY) as NotificationItem
        }
    }

    /**
     * Pairs with fromBundle and uses the same single key.
     */
    fun toBundle(): Bundle {
        return Bundle().apply { putSerializable(SERIALIZABLE_KEY, this@NotificationItem) }
    }

    /**
     * org.json's put removes a key when given null, so null optional fields are left out. fromJson
     * reads such an absent key back as its default.
     */
    fun toJson(): String {
        val json = JSONObject()
            .put(DATE_KEY, date.toDtoValue())
            .put(ID_KEY, identifier)
            .put(TYPE_KEY, type.name)
            .put(CONTAINED_KEY, contained?.toJson())
            .put(IS_READ_KEY, isRead)
            .put(REFERENCE_KEY, reference)
            .put(FREE_RECURRENCE_VALUE, freeRecurrenceValue)
            .put(FREE_RECURRENCE_UNIT, freeRecurrenceUnit?.name)
            .put(PUSH_KEY, pushId)
            .put(RECURRENCE_RULE_KEY, recurrenceRule.name)
            .put(IS_EXACT_KEY, isExact)
            .put(IS_SNOOZABLE_KEY, isSnoozable)
            .put(LAST_RECURRING_DATE, lastRecurringDate?.toDtoValue())

        return json.toString()
    }

    /**
     * Only date, type and reference are compared. Two items with different ids or read states but
     * equal values in those three count as equal.
     */
    fun equalsEnough(other: NotificationItem?): Boolean {
        if (this === other) return true
        // When other is null, other?.javaClass is null and the method returns false. This check
        // also lets the compiler smart-cast other to non-null below.
        if (javaClass != other?.javaClass) return false

        if (date != other.date) return false
        if (type != other.type) return false
        if (reference != other.reference) return false

        return true
    }
}
