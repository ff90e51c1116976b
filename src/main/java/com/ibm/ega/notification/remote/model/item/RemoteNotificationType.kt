/*
 * Parses notification type strings without regard to case, falling back to UNKNOWN instead of
 * throwing.
 */
package com.ibm.ega.notification.remote.model.item

/**
 * @property safeName [String]
 */
enum class RemoteNotificationType(val safeName: String) {
  UNKNOWN("UNKNOWN"),
  MEDICATION_INTAKE("MEDICATION_INTAKE");

  companion object {
    /**
     * For example, "medication_intake" yields MEDICATION_INTAKE, while null yields UNKNOWN.
     */
    fun safeValueOf(value: String?): RemoteNotificationType =
      values().firstOrNull { it.safeName.equals(value, true) }
        ?: UNKNOWN
  }
}
