package com.ibm.ega.medicalcase.models.item

import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.medicalcase.models.ObjectType

/**
 * Medical case entry.
 *
 * @property entryId unique id of the entry.
 * @property objectId id of the object.
 * @property objectType determines the type of the object.
 * @property objectAuthor author of the object.
 * @property title of the entry.
 * @property subtitle of the entry.
 */
data class MedicalCaseEntry(val entryId: String?,
                            val objectId: String?,
                            val objectType: ObjectType?,
                            val objectAuthor: Author?,
                            val title: String?,
                            val subtitle: String?,
	override val meta: Meta? = null) : MetaProvider
