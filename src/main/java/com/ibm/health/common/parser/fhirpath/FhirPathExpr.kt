package com.ibm.health.common.parser.fhirpath

/**
 * A FHIR path expression element. See the supported [Path] implementations as well as [Call].
 * Any of these resolve into FhirPathExpr
 */
interface FhirPathExpr
