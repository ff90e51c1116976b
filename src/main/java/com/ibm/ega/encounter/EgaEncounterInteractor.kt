/*
 * Fixes the generic Interactor to String, Encounter and EgaError for encounter data.
 */
package com.ibm.ega.encounter

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.encounter.models.encounter.item.Encounter

interface EgaEncounterInteractor : Interactor<String, Encounter, EgaError>
