/*
 * Extension getters over a RepresentativeLoginRepository's current values; each returns null
 * unless isRepresentativeLogin is true, otherwise representedKvnr or representedAccessGatewayFqdn,
 * even if empty.
 */
@file:JvmName("RepresentativeLoginRepositoryKt")

package com.ibm.health.contract.representative

val RepresentativeLoginRepository.representativeRecordId: String?
    get() {
        val representativeRecordId = representedKvnr.value
        if (!isRepresentativeLogin.value) return null
        return representativeRecordId
    }

val RepresentativeLoginRepository.representedAccessGatewayFqdnIfSelected: String?
    get() {
        val fqdn = representedAccessGatewayFqdn.value
        if (!isRepresentativeLogin.value) return null
        return fqdn
    }
