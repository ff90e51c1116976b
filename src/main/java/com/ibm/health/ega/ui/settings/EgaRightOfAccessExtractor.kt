/*
 * Splits the "epaPlusData" section out of a right-of-access JSON object. Six named subsections are
 * each passed to removeAndWrite along with a JSON file name and the storage. The object returned
 * by that chain replaces the original section, and all other top-level entries pass through
 * unchanged.
 */
package com.ibm.health.ega.ui.settings

import com.ibm.health.contract.RightOfAccessExtractor
import com.ibm.health.ui.util.Storage
import com.ibm.health.ui.util.removeAndWrite

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class EgaRightOfAccessExtractor : RightOfAccessExtractor {
    override suspend fun extract(rightOfAccess: JsonObject, storage: Storage): JsonObject {
        val map = rightOfAccess.toMap()
        // Without the key, an unchanged copy is returned. Each removeAndWrite receives the object
        // returned by the previous call. The jsonObject accessor throws if the value is not a JSON
        // object. `map + (key to it)` overwrites only the epaPlusData entry.
        return if(!map.containsKey("epaPlusData")) JsonObject(map) else
            "epaPlusData".let { key ->
                map.getValue(key).jsonObject.run { this
                        .removeAndWrite("keycloakData", "registrierungsdaten.json", storage)
                        .removeAndWrite("userProfileData", "profildaten.json", storage)
                        .removeAndWrite("consentManagementData", "einwilligungen_epa.json", storage)
                        .removeAndWrite("dataExchangeConsentData", "einwilligungen_datenaustausch.json", storage)
                        .removeAndWrite("dataExportData", "datenaustausch.json", storage)
                        .removeAndWrite("careProviderData", "abruf_krankenhausdokumente.json", storage)
                }.let { JsonObject(map + (key to it)) }
            }
    }
}
