/*
 * Intake interval: daily, weekly or monthly.
 */
package com.ibm.ega.medicationplanxml.legacy.models

enum class TakingType { DAILY, WEEKLY, MONTHLY }
