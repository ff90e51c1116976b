package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.communication.models.mapper.toDisplayableFormat
import java.math.BigDecimal

/**
 * Money object
 */
data class Money(
  val value: BigDecimal,
  val currency: String?
) {
  /**
   * Displayable text of this money, computed once on creation
   */
  val text: String = this.toDisplayableFormat()
}
