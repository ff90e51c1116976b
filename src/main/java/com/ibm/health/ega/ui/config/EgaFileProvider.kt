package com.ibm.health.ega.ui.config

import androidx.core.content.FileProvider

/**
 * FileProvider of the module.
 */

class EgaFileProvider : FileProvider() {
}
