/*
 * Holds one questionnaire section ready for PDF rendering: its title and ordered rows.
 */
package com.ibm.health.ega.ui.anamnesis.pdf.presentation

data class AnamnesisPdfPresentation(
    val title: String,
    val anamnesisProperty: List<AnamnesisPdfPresentationMapper.AnamnesisProperty>
)
