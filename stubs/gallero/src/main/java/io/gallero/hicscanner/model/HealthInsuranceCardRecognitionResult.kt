package io.gallero.hicscanner.model

/**
 * Stand-in for the scanner SDK's health insurance card recognition result.
 */
class HealthInsuranceCardRecognitionResult
