package com.ibm.ega.android.communication.models.items

/**
 * Provides the [Meta] of an item
 */
interface MetaProvider{
  /**
   * Nullable, so callers must handle items that carry no meta.
   */
  val meta: Meta?
}
