/*
 * Closed set of info content identifiers, tagged with the KeepFields annotation interface.
 */
package com.ibm.health.contract

import com.ibm.health.common.annotations.KeepFields

enum class InfoContent : KeepFields {

    ALVI_LOGIN_INFO,

    CARD_LOGIN_INFO,

    KEY_SAVE,

    KEY_RECOVERY,

    PERSONAL_INFO,

    FAQ,

    VENDOR,

    APP_STORE_URL,

    DSGVO
}
