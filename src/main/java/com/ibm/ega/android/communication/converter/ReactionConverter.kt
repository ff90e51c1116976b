package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.ReactionDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Reaction

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter for [ReactionDTO] to some internal representation and reverse.
 *
 * @param codeableConceptConverter converter of [CodeableConceptDTO] to some internal representation and reverse
 */
@Singleton
class ReactionConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter
) : ModelConverter<ReactionDTO, Reaction> {

    /**
     * Converts from [ReactionDTO] to [Reaction].
     *
     * @param objFrom [ReactionDTO]
     * @return an instance of [Reaction] which holds filled values
     */
    override fun to(objFrom: ReactionDTO): Reaction {
        // A null manifestation list becomes an empty list, so Reaction always receives a list.
        // Element order is kept.
        val manifestation = with(objFrom) {
            manifestation ?: listOf()
        }.map { codeableConceptConverter.to(it) }
        // Substance is optional and stays null when absent.
        val substance = objFrom.substance?.let { codeableConceptConverter.to(it) }
        return Reaction(manifestation, substance)
    }

    /**
     * Coverts from [Reaction] to [ReactionDTO].
     *
     * @param objOf instance of [Reaction]
     * @return instance of [ReactionDTO] which holds filled values
     */
    override fun from(objOf: Reaction): ReactionDTO {
        return ReactionDTO(
            with(objOf) {
                // An absent manifestation is sent as an empty list, never as null. Substance stays
                // null when absent.
                manifestation ?: listOf()
            }.map { codeableConceptConverter.from(it) },
            objOf.substance?.let { codeableConceptConverter.from(it) }
        )
    }
}
