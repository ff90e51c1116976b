/*
 * Marks timeline DTOs and adds nothing beyond MetaInformationDTOProvider.
 */
package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider

interface TimelineDTO : MetaInformationDTOProvider
