/*
 * Marker interface that lets one list mix diagnosis rows and section entries.
 */
package com.ibm.health.ega.ui.condition.detail.presentation

interface ConditionListItem
