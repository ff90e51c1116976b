package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.timeline.models.dto.TimelineDTO
import com.ibm.ega.android.timeline.models.item.TimelineItem

import kotlin.reflect.KClass

/**
 * Looks up the converter registered for the given DTO class in the map.
 */
fun <K : TimelineDTO> Map<KClass<out TimelineDTO>, ModelConverter<out TimelineDTO, out TimelineItem>>.
        getConverterFor(clazz: KClass<K>): ModelConverter<TimelineDTO, TimelineItem> {
    // Lookup uses the exact class key, so a subclass of a registered DTO finds nothing. The
    // unchecked cast delays type mismatches until conversion.
    return (this[clazz] ?: throw UnsupportedOperationException("No converter for the specified DTO class available")) as ModelConverter<TimelineDTO, TimelineItem>
}
