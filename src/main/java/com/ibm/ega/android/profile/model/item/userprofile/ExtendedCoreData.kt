/*
 * Holds optional profile details (birth date, gender, place of residence and state) together with
 * optional metadata exposed through MetaProvider.
 */
package com.ibm.ega.android.profile.model.item.userprofile

import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import java.time.LocalDate

data class ExtendedCoreData(
    val birthDate: LocalDate?,
    val gender: Gender?,
    val placeOfResidence: String?,
    val state: String?,
    override val meta: Meta?
) : MetaProvider
