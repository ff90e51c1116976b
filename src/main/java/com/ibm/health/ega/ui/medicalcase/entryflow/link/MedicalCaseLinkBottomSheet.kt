/*
 * Builds navigation to a general bottom sheet whose content is the link fragment for the given
 * entry link.
 */
package com.ibm.health.ega.ui.medicalcase.entryflow.link

import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun MedicalCaseLinkBottomSheetNav(medicalCaseEntryLink: MedicalCaseEntryLink) = GeneralBottomSheetFragmentNav(
    fragmentNav = MedicalCaseLinkFragmentNav(medicalCaseEntryLink)
)
