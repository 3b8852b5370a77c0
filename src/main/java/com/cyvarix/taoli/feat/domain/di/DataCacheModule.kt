/*
 * Exposes the SimpleDataCache singleton through a static getter that Java can call.
 */
package com.cyvarix.taoli.feat.domain.di

import com.cyvarix.taoli.feat.domain.cache.SimpleDataCache

object DataCacheModule {
    @JvmStatic
    fun provideSimpleDataCache() = SimpleDataCache
}
