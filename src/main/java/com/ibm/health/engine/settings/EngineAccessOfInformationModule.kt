/*
 * Wraps another access-of-information module, adding to its export instead of replacing it. Export
 * writes the parent's data, the extracted right-of-access download and the overview page into the
 * same storage, while navigation passes straight to the parent.
 */
package com.ibm.health.engine.settings

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.AccessOfInformationModule
import com.ibm.health.contract.RightOfAccessExtractor
import com.ibm.health.ui.util.Storage
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class EngineAccessOfInformationModule(
    private val parent: AccessOfInformationModule,
    private val rightOfAccessService: RightOfAccessService,
    private val rightOfAccessOverviewService: RightOfAccessOverviewService,
    private val extractor: RightOfAccessExtractor
) : AccessOfInformationModule {
    // Runs the parent export, the right-of-access export and the overview download in parallel.
    override suspend fun export(storage: Storage) {
        coroutineScope {
            // If any of the three tasks fails, coroutineScope cancels the others and rethrows, so
            // the export either finishes fully or throws.
            awaitAll(
                async { parent.export(storage) },
                async { exportRightOfAccess(storage) },
                async {
                    val overview = rightOfAccessOverviewService.downloadOverview()
                    // All three tasks write to the same storage at once.
                    storage.write("uebersicht.html", overview)
                }
            )
        }
    }

    private suspend fun exportRightOfAccess(storage: Storage) {
        // The extractor, not this class, decides what the download becomes in storage.
        val rightOfAccessDownload = rightOfAccessService.download()
        extractor.extract(rightOfAccessDownload, storage)
    }

    override fun openAccessOfInformation(navigator: Navigator) {
        parent.openAccessOfInformation(navigator)
    }
}
