/*
 * Returns true exactly when the HealthEngine instance has eGA but not ePA.
 */
package com.ibm.health.engine.login

import com.ibm.health.contract.HealthEngine

@Deprecated(
    "Horrible hack! contract/engine MUST NOT know about eGA/ePA! See TerminationModule for clean solution.",
    ReplaceWith("A cleaner solution.")
)
fun isEgaOnly() = HealthEngine.instance.hasEga && !HealthEngine.instance.hasEpa
