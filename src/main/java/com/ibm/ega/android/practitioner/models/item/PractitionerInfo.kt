package com.ibm.ega.android.practitioner.models.item

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.Practitioner
import java.time.ZonedDateTime

/**
 * A wrapper for the Practitioner and Organization
 */
interface PractitionerInfo {
    /**
     * Practitioner, or the error that occurred while obtaining it
     */
    val practitioner: Either<EgaError, Practitioner>?

    /**
     * Organization, or the error that occurred while obtaining it
     */
    val organization: Either<EgaError, Organization>?

    /**
     * These identifiers are non-null strings, present even when practitioner or organization holds
     * an error.
     */
    val zanr: String?

    val bsnr: String?

    val kzv: String?

    val lanr: String?

    /**
     * Date used for sorting
     */
    val sortDate: ZonedDateTime?
}
