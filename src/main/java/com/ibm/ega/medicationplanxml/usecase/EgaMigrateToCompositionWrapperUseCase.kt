/*
 * Declares a migration step that may emit a composition wrapper or nothing.
 */
package com.ibm.ega.medicationplanxml.usecase

import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import io.reactivex.Maybe

interface EgaMigrateToCompositionWrapperUseCase {
    fun execute(): Maybe<CompositionWrapper>
}
