/*
 * Exposes representative-login state as SuspendMutableValueFlow values;
 * isRepresentativeInsurantSelected is true only when the login flag is set and representedKvnr's
 * current value is non-empty.
 */
package com.ibm.health.contract.representative

import com.elvitro.reactivestate.SuspendMutableValueFlow

interface RepresentativeLoginRepository {

    val representedKvnr: SuspendMutableValueFlow<String>

    val representedName: SuspendMutableValueFlow<String>

    val representedAccessGatewayFqdn: SuspendMutableValueFlow<String>

    val isRepresentativeLogin: SuspendMutableValueFlow<Boolean>

    fun isRepresentativeInsurantSelected(): Boolean =
            isRepresentativeLogin.value && representedKvnr.value.isNotEmpty()

}
