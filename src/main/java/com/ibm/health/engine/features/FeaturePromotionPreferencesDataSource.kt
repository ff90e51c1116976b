/*
 * Persists a list of promotion DTOs as one JSON string in private shared preferences under a
 * per-instance key, and mirrors the mapped items in a state flow. On construction it reads the
 * stored list, passes it through the update function and writes the result back, so the flow holds
 * the mapped list from the start. Each save re-maps the list and pushes it only when it differs.
 */
package com.ibm.health.engine.features

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.ibm.health.common.gson.gson
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

/** Stores DTOs as JSON in shared preferences and exposes them mapped to items. */
class FeaturePromotionPreferencesDataSource<ItemType, DtoType : Any>(
    context: Context,
    private val dtoClass: KClass<*>,
    private val prefsKey: String,
    private val mapper: (List<DtoType>) -> List<ItemType>,
    updateFunction: (List<DtoType>) -> List<DtoType>,
) : FeaturePromotionDataSource<ItemType, DtoType> {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val subject = MutableStateFlow<List<ItemType>>(emptyList())

    /**
     * Placed after prefs and subject so both are initialized when save runs.
     */
    init {
        saveDTO(updateFunction(getDTO()))
    }

    override fun observeItems(): MutableStateFlow<List<ItemType>> {
        // Re-reads storage only while the flow is empty, and assigns only a non-empty mapping.
        if (subject.value.isEmpty()) {
            read().let(mapper).takeIf { it.isNotEmpty() }?.let { subject.value = it }
        }

        return subject
    }

    override fun getDTO(): List<DtoType> = read()

    override fun saveDTO(list: List<DtoType>) {
        save(list)
    }

    private fun save(states: List<DtoType>): Boolean {
        val result = prefs.edit().putString(prefsKey, gson.toJson(states)).commit()
        val mapped = mapper(states)

        if (subject.value != mapped) {
            subject.value = mapped
        }

        return result
    }

    /**
     * A missing key yields an empty list.
     */
    private fun read(): List<DtoType> = prefs.getString(prefsKey, null)?.let {
        val type: Type = TypeToken.getParameterized(List::class.java, dtoClass.java).type
        gson.fromJson(it, type)
    } ?: emptyList()

    companion object {
        private const val PREFS_NAME = "feature_promotion_prefs"

        const val PROMOTED_FEATURES = "promoted_features"
        const val PROMOTED_SECTIONS = "promoted_sections"
    }
}
