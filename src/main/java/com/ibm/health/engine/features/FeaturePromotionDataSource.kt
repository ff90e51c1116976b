/*
 * Contract for storing promotion DTOs and observing them as mapped items.
 */
package com.ibm.health.engine.features

import kotlinx.coroutines.flow.StateFlow

interface FeaturePromotionDataSource<ItemType, DtoType> {
    fun observeItems(): StateFlow<List<ItemType>>

    fun saveDTO(list: List<DtoType>)

    fun getDTO(): List<DtoType>
}
