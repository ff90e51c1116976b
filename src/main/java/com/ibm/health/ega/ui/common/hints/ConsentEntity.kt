/*
 * Holds an optional gender and birth date as a store entity.
 */
package com.ibm.health.ega.ui.common.hints

import com.ibm.ega.android.common.model.Gender
import com.ibm.health.ega.ui.common.persistence.StoreEntity
import java.time.LocalDate

/**
 * Stored data related to consent.
 */
data class ConsentEntity(
    val gender: Gender?,
    val birthDate: LocalDate?
) : StoreEntity {

    companion object {
        /**
         * Shared instance with both fields null.
         */
        val EMPTY = ConsentEntity(gender = null, birthDate = null)
    }

}
