/*
 * Base nav spec for question fragments, carrying the nullable section, form and question ids the
 * fragment reads.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.basic

import androidx.fragment.app.Fragment

import com.ibm.health.common.navigation.android.FragmentNav

import kotlin.reflect.KClass

abstract class AnamnesisQuestionFragmentNav(
    cls: KClass<out Fragment>
) : FragmentNav(cls) {
    abstract val sectionId: String?
    abstract val formId: String?
    abstract val questionId: String?
}
