package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.timeline.models.item.TimelineItem

import kotlin.reflect.KClass

/**
 * Looks up the converter registered for [K] in the map.
 */
inline fun <reified K> Map<KClass<*>, ModelConverter<*, out TimelineItem>>.getConverter(): ModelConverter<K, TimelineItem> {
    // The cast is unchecked, so a converter registered under the wrong class key only fails when
    // it is used.
    return (this[K::class] ?: throw UnsupportedOperationException("Converter not available")) as ModelConverter<K, TimelineItem>
}
