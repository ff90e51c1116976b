/*
 * Hands callers the single shared ImageProcessingSdk object, typed as the ImageProcessing
 * interface.
 */
package com.ibm.health.common.photo.sdk

object ImageProcessingProvider {
    
    fun provideImageProcessing(): ImageProcessing {
        
        return ImageProcessingSdk
    }
}
