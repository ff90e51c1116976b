package com.ibm.health.ega.ui.medicalId.entryflow.emergencyContact

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

/**
 * Opens the emergency contact form; a null [position] adds a new contact, otherwise the stored
 * contact at that index is edited.
 */
@Parcelize
class EmergencyContactFragmentNav(val position: Int? = null) :
    FragmentNav(EmergencyContactFragment::class)
