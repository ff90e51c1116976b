/*
 * Sealed IllegalStateException hierarchy; its one case reports missing questionnaire progress for
 * a version.
 */
package com.ibm.ega.android.anamnesis.errors

sealed class AnamnesisError(msg: String) : IllegalStateException(msg) {

    class QuestionnaireProgressNotFoundError(version: String) :
        AnamnesisError("No progress found for version $version.")
}
