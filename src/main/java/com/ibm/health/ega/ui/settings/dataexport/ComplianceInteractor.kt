/*
 * Builds the compliance texts for the data export by putting the registration date of the last
 * profile entry into each template's [[DATE]] placeholder. It hands the texts back as one joined
 * export entry.
 */
package com.ibm.health.ega.ui.settings.dataexport

import arrow.core.Either
import arrow.core.right
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import io.reactivex.Single

internal class ComplianceInteractor(
    private val userProfileRepository: EgaUserProfileInteractor,
    private val compliances: List<String>
) : Exportable<EgaError, Any> {

    /**
     * Any error in the chain falls back to DEFAULT_REGISTRATION_DATE, including last() on an empty
     * list. Every [[DATE]] occurrence in each template is replaced.
     */
    fun list(): Single<List<String>> = userProfileRepository.list()
        .map { it.sequence() }
        .map { it.last().registrationDate?.toString() }
        .toMaybe().toSingle(DEFAULT_REGISTRATION_DATE)
        .onErrorReturn { DEFAULT_REGISTRATION_DATE }
        .map { date ->
            compliances.map { it.replace("[[DATE]]", date) }
        }

    /**
     * joinToString uses its default ", " separator, so the whole export is a single Right element.
     */
    override fun export(): Single<List<Either<EgaError, Any>>> = list()
        .map { it.joinToString() }
        .map {
            listOf(it.right())
        }

    companion object {
        private const val DEFAULT_REGISTRATION_DATE = ""
    }

}
