package com.ibm.health.ui.compose.common

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * need Focus Requester as param to request focus
 * define order by either using name references or the Focus Requesters
 *
 * Note: focus Requesters returned in the list are created by this Manager and are actually used for
 * controlling the Focus order on screen.  Passing in Focus Requesters to this file to be used
 * will NOT cause focusing behaviour to work as it won't be used to control the order.
 */
class HuiFocusOrderManager(focusRequesterNames: List<String>) {

    /**
     * A fresh FocusRequester is created for each name, in list order, and that order is the tab
     * order. With duplicate names, lookup only ever reaches the first entry.
     */
    val focusRequesters: List<Pair<String, FocusRequester>> = focusRequesterNames.map { Pair(it, FocusRequester()) }

    /**
     * Returns null for a name not in the list.
     */
    fun requesterWithName(name: String): FocusRequester? {
        return focusRequesters.firstOrNull { it.first == name }?.let{ return it.second }
    }

    fun propertiesForName(
        properties: FocusProperties,
        name:String
    ) {
        // Leaves the properties unchanged for unknown names.
        requesterWithName(name)?.let {
            properties.setFocusProperties(requester = it)
        }
    }

    //exposed for testing
    /**
     * Translates the incoming FocusRequester
     * (requester) to the appropriate HuiFocusProperties. The HuiFocusProperties can be used with
     * [Modifier.focusProperties] to move the focus forward/backward with the Tab key.
     *
     * @param requester This is the requestor property of the Surface that is sent in as the requester property .
     *
     * @return [HuiFocusProperties] contains the next and previous FocusRequester.
     */
    fun huiFocusProperties(requester: FocusRequester): HuiFocusProperties? {
        // Zero or one requester gives no cycle, so null is returned.
        if (focusRequesters.count() > 1) {
            focusRequesters.forEachIndexed { index, requesterPair ->
                if (requester == requesterPair.second) {
                    // Order wraps around. For names [a, b, c], b gets previous a and next c, c
                    // gets next a, and a gets previous c.
                    return HuiFocusProperties(
                        next = if (requester == focusRequesters.last().second) {
                            focusRequesters.first().second
                        } else {
                            //return next item
                            focusRequesters[index + 1].second
                        },
                        previous = if (requester == focusRequesters.first().second) {
                            focusRequesters.last().second
                        } else {
                            //return previous item
                            focusRequesters[index - 1].second
                        }
                    )
                }
            }
        }
        // Also reached for any requester not created by this manager, since matching is by
        // requester equality.
        return null
    }

    /**
     * Uses the provided [FocusRequester] to move the focus forward/backward with the Tab key.
     * The previous and the next properties of the [FocusProperties] are set to the previous
     * and the next [FocusRequester] respectively.
     *
     * @param requester This is the requestor property of the Surface that is sent in as the requester property .
     */
    private fun FocusProperties.setFocusProperties(requester: FocusRequester) {
        // canFocus is set only for a managed requester in a list of at least two.
        huiFocusProperties(requester)?.let {
            canFocus = true
            previous = it.previous
            next = it.next
        }
    }

}
