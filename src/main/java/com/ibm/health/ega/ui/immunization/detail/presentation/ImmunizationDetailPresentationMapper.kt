/*
 * Builds the detail screen values from an immunization, copying text fields directly and
 * formatting its date. The source falls back to the unknown string resource when meta, author or
 * getSource yields null. Editing and deleting are allowed only when the author is the user, so
 * records from other authors stay read-only.
 */
package com.ibm.health.ega.ui.immunization.detail.presentation

import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.getSource
import com.ibm.health.ega.ui.common.util.isUpArrow
import com.ibm.health.ui.util.formatted

class ImmunizationDetailPresentationMapper {

    fun toPresentation(immunization: Immunization): ImmunizationDetailPresentation {
        // The fields are positional and must follow the declaration order of
        // ImmunizationDetailPresentation; here the note fills vaccine and the reason code fills
        // immunizationType.
        return ImmunizationDetailPresentation(
            immunization.vaccineCode.text,
            immunization.practitioner?.name?.text,
            immunization.meta?.author?.getSource() ?: R.string.ega_unknown,
            immunization.meta?.author?.isUpArrow,
            immunization.date?.formatted(),
            immunization.reasonCode.text,
            immunization.note,
            immunization.lotNumber,
            isEditable = immunization.meta?.author == Author.User,
            isDeletable = immunization.meta?.author == Author.User
        )
    }
}
