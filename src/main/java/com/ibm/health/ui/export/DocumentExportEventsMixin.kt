/*
 * Lets implementers expose one viewModel property that also serves as the base mixin's
 * documentExportViewModelMixin.
 */
package com.ibm.health.ui.export

import com.ibm.health.ui.consent.DocumentExportEvents
import com.ibm.health.ui.consent.DocumentExportViewModelMixin

interface DocumentExportEventsMixin<T : DocumentExportEvents> : BaseDocumentExportEventsMixin<T> {
    val viewModel: DocumentExportViewModelMixin<T>

    override val documentExportViewModelMixin: DocumentExportViewModelMixin<T>
        get() = viewModel
}
