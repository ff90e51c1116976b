/*
 * Mutable in-memory holder for at most one suggestion, empty by default.
 */
package com.ibm.ega.condition.suggestion.data

import com.ibm.ega.condition.suggestion.models.item.Suggestion

data class SuggestionCache(internal var suggestion: Suggestion? = null)
