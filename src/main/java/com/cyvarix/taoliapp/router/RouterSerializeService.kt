/*
 * ARouter serialization service, used when routing needs objects as JSON or back. Each call first
 * tries the SerializationProvider registered at "/exporter/serialization". Gson is used when that
 * route gives no provider or the provider returns null. Null instances, and null or blank input or
 * a null type, return null without touching either serializer.
 */
package com.cyvarix.taoliapp.router

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.cyvarix.taoli.feat.exporter.SerializationProvider
import com.cyvarix.taoli.fx.common.util.logd
import java.lang.reflect.Type

class RouterSerializeService : SerializationService {

    override fun init(context: Context?) {
        "Router#SerializeService#init: context=$context".logd()
    }

    override fun object2Json(instance: Any?): String? {
        if (instance == null) return null
        // The provider is looked up again on every call, so the lookup cost repeats per
        // conversion.
        var result = getSerialization()?.serialize(instance)
        if (result == null) {
            result = GsonUtils.toJson(instance)
        }
        return result
    }

    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T? {
        if (input.isNullOrBlank() || clazz == null) return null
        var result: T? = getSerialization()?.deserializeType(input, clazz)
        if (result == null) {
            result = GsonUtils.fromJson(input, clazz)
        }
        return result
    }

    @Deprecated("Deprecated in Java")
    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>?): T? {
        if (input.isNullOrBlank() || clazz == null) return null
        var result = getSerialization()?.deserializeClazz(input, clazz)
        if (result == null) {
            result = GsonUtils.fromJson(input, clazz)
        }
        return result
    }

    private fun getSerialization(): SerializationProvider? {
        // The as? cast yields null when the route is missing or resolves to something other than a
        // SerializationProvider, and the caller treats that null as a cue to use Gson.
        return ARouter.getInstance()
            .build("/exporter/serialization")
            .navigation() as? SerializationProvider
    }
}
