package com.ibm.health.common.parser.fhirpath

/**
 * A function call
 */
interface Call : FhirPathExpr {
    /**
     * The parent expression [Path]
     */
    val parent: FhirPathExpr
}
