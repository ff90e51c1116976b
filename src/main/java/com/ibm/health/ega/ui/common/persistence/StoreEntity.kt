/*
 * Marks types that a MasterStore can save, load and remove by key.
 */
package com.ibm.health.ega.ui.common.persistence

import com.ibm.health.common.annotations.KeepFields

interface StoreEntity : KeepFields
