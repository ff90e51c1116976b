/*
 * Data holder pairing a gene symbol with a phenotype description, both required.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

data class GeneInteractorDTO(val geneSymbol: String, val phenotypeDescription: String) : KeepFields
