/*
 * Holds one user's profile record: identity, key pairs, contact, registration and login times,
 * insurance, contract dates and migration state. Flat accessors for name, insurance number, birth
 * date, gender, residence and state read through coreData or extendedCoreData and are null
 * whenever that section is null.
 */
package com.ibm.ega.android.profile.model.item.userprofile

import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Insurance
import java.time.LocalDate
import java.time.ZonedDateTime

data class UserProfile(
    val id: String = NONE,
    val coreData: CoreData?,
    val extendedCoreData: ExtendedCoreData?,
    val keyPair: KeyItemPair?,
    val intermediateKeyPair: KeyItemPair?,
    val cellPhoneNumber: String?,
    val registrationDate: ZonedDateTime,
    val lastLogin: ZonedDateTime,
    val insurance: Insurance?,
    val partnerId: String?,
    val terminationReceived: ZonedDateTime?,
    val endOfContract: ZonedDateTime?,
    val loginPerQuarter: List<ZonedDateTime>?,
    val dataMigrationState: DataMigrationState
) {

    /**
     * Body properties are computed once at construction and stay outside equals, hashCode and
     * toString, but copy recomputes them from the new sections.
     */
    val name: HumanName? = coreData?.name

    val insuranceNumber: String? = coreData?.insuranceNumber

    /**
     * Null either when extendedCoreData is null or its birthDate is.
     */
    val birthDate: LocalDate? = extendedCoreData?.birthDate

    val gender: Gender? = extendedCoreData?.gender

    val placeOfResidence: String? = extendedCoreData?.placeOfResidence

    val state: String? = extendedCoreData?.state

    companion object {
        /**
         * Default id used when no id is given.
         */
        const val NONE = "NONE"
    }
}
