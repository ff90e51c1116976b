package com.ibm.ega.notification.model.dto

import com.ibm.health.common.annotations.KeepFields

/**
 * Common interface to group contained DTOs in the notification.
 */
interface ContainedDTO : KeepFields
