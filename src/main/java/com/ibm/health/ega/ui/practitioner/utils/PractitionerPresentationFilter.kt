package com.ibm.health.ega.ui.practitioner.utils

import com.ibm.health.ega.ui.practitioner.list.PractitionerPresentation

class PractitionerPresentationFilter {

    // Filter practitioners with same name and specialty.
    fun filterDuplicates(practitionerPresentationList: List<PractitionerPresentation>): List<PractitionerPresentation> {
        val outList = mutableListOf<PractitionerPresentation>()
        // Gather all practitioners with same speciality.
        practitionerPresentationList
            .groupBy {
                // Keys are compared by plain equality, so names differing only in case or spacing
                // stay separate. Output follows first appearance of each speciality, then each
                // name.
                it.speciality
            }
            .forEach { (speciality, practitionerSameSpeciality) ->
                // Gather all practitioners with same name with same specialty.
                practitionerSameSpeciality
                    .groupBy {
                        it.name
                    }
                    .forEach { (name, practitionerSameSpecialityAndName) ->
                        val latestPractitioner = if (practitionerSameSpecialityAndName.size > 1) {
                            // Only one should be considered. Use the practitioner presentation
                            // with the latest creation date.
                            practitionerSameSpecialityAndName.sortedBy { it.creationDate }.reversed()[0]
                        } else {
                            // No duplicate. Add practitioner to output list.
                            practitionerSameSpecialityAndName[0]
                        }
                        // Exactly one entry per distinct speciality and name pair. On equal
                        // creation dates, the latest in input order wins.
                        outList.add(latestPractitioner)
                    }
            }

        return outList
    }

}
