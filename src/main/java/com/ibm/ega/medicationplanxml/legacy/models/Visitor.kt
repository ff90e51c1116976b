package com.ibm.ega.medicationplanxml.legacy.models

/**
 * Visitor interface according to the classic visitor pattern.
 * Implement a method for each using object.
 */
interface Visitor {
    /**
     * One overload per model type. Kotlin chooses the overload from the argument's static type, so
     * Taking.accept reaches visit(taking).
     */
    fun visit(medicationplan: Medicationplan)
    fun visit(patient: Patient)
    fun visit(facility: MedicalFacility)
    fun visit(status: HealthStatus)
    fun visit(row: Row)
    fun visit(ingredient: Ingredient)
    fun visit(excipient: Excipient)
    fun visit(taking: Taking)
    fun visit(log: Log)
}
