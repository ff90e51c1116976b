package com.ibm.health.common.parser.fhirpath

/**
 * A value on a resource
 */
interface Path : FhirPathExpr {
    /**
     * The name of the path
     */
    val name: String
}
