package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.health.common.annotations.KeepFields

/**
 * A reaction event of an allergy intolerance.
 */
data class ReactionDTO(
    /**
     * Clinical symptoms and/or signs that are observed or associated with the adverse reaction event.
     */
    val manifestation: List<CodeableConceptDTO>? = null,
    /**
     * Identification of the specific substance (or pharmaceutical product) considered to be responsible for the Adverse Reaction event.
     * Note: the substance for a specific reaction may be different from the substance identified as the cause of the risk,
     * but it must be consistent with it. For instance, it may be a more specific substance (e.g. a brand medication) or a composite
     * product that includes the identified substance. It must be clinically safe to only process the 'code' and ignore the 'reaction.substance'.
     * If a receiving system is unable to confirm that AllergyIntolerance.reaction.substance falls within the semantic scope of AllergyIntolerance.substance, then they SHOULD process AllergyIntolerance.substance
     */
    val substance: CodeableConceptDTO? = null
) : KeepFields
