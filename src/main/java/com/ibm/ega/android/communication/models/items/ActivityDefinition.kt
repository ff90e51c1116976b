/*
 * Models an activity definition whose timing, usage-context and reason texts are not stored as
 * fields; instead they are read from the extension list by matching each extension's url against a
 * companion constant.
 */
package com.ibm.ega.android.communication.models.items

data class ActivityDefinition(
        val status: ActivityStatus?,
        val url: String?,
        val title: String?,
        val description: String?,
        val topics: List<Topic>,
        val code: ActivityDefinitionCode?,
        val timing: Timing?,
        val usageContext: List<UsageContext>,
        val extension: List<Extension>?
) {

    /**
     * Computed once, on first read; it stays null when extension is null or no entry has this url.
     */
    val timingDescription: String? by lazy {
        extension?.getValueFor(URL_TIMING_DESCRIPTION)
    }

    val usageContextDescription: String? by lazy {
        extension?.getValueFor(URL_USAGE_CONTEXT_DESCRIPTION)
    }

    val reason: String? by lazy {
        extension?.getValueFor(URL_REASON)
    }

    /**
     * Returns the valueString of the first extension whose url is exactly equal, so later
     * duplicates are ignored.
     */
    private fun List<Extension>.getValueFor(url: String): String? {
        return firstOrNull { it.url == url }?.valueString
    }

    companion object {
        const val URL_RECOMMENDED_CHECKUP = "http://fhir.ega.de/StructureDefinition/activitydefinition-recommendedcheckup-en"
        const val URL_TIMING_DESCRIPTION = "http://fhir.ega.de/StructureDefinition/activitydefinition-timingtimingtext-en"
        const val URL_USAGE_CONTEXT_DESCRIPTION = "http://fhir.ega.de/StructureDefinition/activitydefinition-agetext-en"
        const val URL_REASON = "http://fhir.ega.de/StructureDefinition/activitydefinition-reason-en"


        /**
         * Leaves every nullable field null and both required lists empty, so all three lazy texts
         * resolve to null.
         */
        fun createEmpty() = ActivityDefinition(
                status = null,
                url = null,
                title = null,
                description = null,
                topics = emptyList(),
                code = null,
                timing = null,
                usageContext = emptyList(),
                extension = null
        )
    }
}
