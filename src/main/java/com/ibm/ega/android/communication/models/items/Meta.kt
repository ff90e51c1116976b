package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable
import java.time.ZonedDateTime

/**
 * Meta object of an item
 */
data class Meta(
  val symmetricKey: SymmetricKey?,
  val author: Author,
  val version: String,
  val userId: String?,
  val lastUpdate: ZonedDateTime?,
  val sortDate: ZonedDateTime?,
  val creationDate: ZonedDateTime?,
  val contentProviderDetails: ContentProviderDetails?
) : Serializable, KeepFields
