/*
 * Marks the remote notification cache-clearing use case as CacheClearable and adds no members of
 * its own.
 */
package com.ibm.ega.notification.remote.usecase

import com.ibm.ega.android.common.CacheClearable

interface EgaRemoteNotificationClearCacheUseCase : CacheClearable
