/*
 * One view type for the consent screen, joining the consent sheet and legal links.
 */
package com.ibm.health.engine.consents.commonConsent

import com.ibm.health.ui.consent.ConsentBottomSheet
import com.ibm.health.ui.links.CommonLinksView

interface CommonConsentView : ConsentBottomSheet, CommonLinksView
