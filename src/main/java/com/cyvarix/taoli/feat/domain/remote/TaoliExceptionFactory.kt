/*
 * Turns any error from a request chain into a TaoliException. A TaoliException passes through as
 * it is, and a Retrofit HttpException is classified by its error body. Gson parse failures become
 * server errors, other IOExceptions become network errors, and anything else is wrapped as a
 * TaoliUnknownException.
 */
package com.cyvarix.taoli.feat.domain.remote

import com.cyvarix.taoli.feat.domain.di.SerializationModule
import com.cyvarix.taoli.fx.protocol.TaoliCode
import com.cyvarix.taoli.fx.protocol.TaoliException
import com.cyvarix.taoli.fx.protocol.TaoliResp
import com.cyvarix.taoli.fx.protocol.TaoliUnknownException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import retrofit2.HttpException
import java.io.IOException

/**
 * 把请求链上的异常统一为 [TaoliException]
 */
object TaoliExceptionFactory {

    /**
     * The order of the branches matters. Gson's MalformedJsonException is an IOException, so it
     * has to be tested before the IOException branch, or it would count as a network error.
     */
    @JvmStatic
    fun generate(throwable: Throwable): TaoliException = when (throwable) {
        is TaoliException -> throwable
        is HttpException -> fromHttpException(throwable)
        is JsonParseException, is MalformedJsonException ->
            TaoliException(TaoliCode.ERROR_SERVER, TaoliCode.getERROR_SERVER_MESSAGE(), throwable)
        is IOException ->
            TaoliException(TaoliCode.ERROR_NETWORK, TaoliCode.getERROR_NETWORK_MESSAGE(), throwable)
        else -> TaoliUnknownException(throwable)
    }

    /**
     * An error body in the TaoliResp form is a business error carrying the server's code and
     * message; any other failed response is a server error.
     */
    private fun fromHttpException(e: HttpException): TaoliException {
        val resp = try {
            // string() consumes the error body. A missing or blank body gives null.
            e.response()?.errorBody()?.string()?.takeIf { it.isNotBlank() }?.let {
                SerializationModule.obtain().deserializeClazz(it, TaoliResp::class.java)
            }
        } catch (ignored: Exception) {
            null
        }
        // A parsed body with a blank code still counts as a server error.
        if (resp != null && resp.code.isNotBlank()) {
            return TaoliException(TaoliCode.ERROR_BUSINESS, resp.msg, e, resp.code, resp.msg)
        }
        return TaoliException(TaoliCode.ERROR_SERVER, TaoliCode.getERROR_SERVER_MESSAGE(), e)
    }
}
