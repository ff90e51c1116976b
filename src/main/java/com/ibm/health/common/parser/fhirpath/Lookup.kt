/*
 * A "." step naming an attribute of the parent expression.
 */
package com.ibm.health.common.parser.fhirpath

data class Lookup(val parent: FhirPathExpr, override val name: String) : Path
