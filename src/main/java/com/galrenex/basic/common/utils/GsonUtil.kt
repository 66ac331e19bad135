/*
 * Wraps one shared, lenient Gson with HTML escaping off to turn JSON into typed objects and back.
 * Generic targets such as QuecResult<QuecPageResponse<T>> are built at run time with TypeToken,
 * because T is erased. The result parsers turn empty input, a null parse or any parse exception
 * into a QuecResult holding an Exception. Every result they return then has its success flag set
 * from its own successCode().
 */
package com.galrenex.basic.common.utils

import app.log.Logger2

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

object GsonUtil {

    /**
     * Keyed by name; getGson3 reads "delegateGson" first and otherwise lazily fills "defaultGson".
     */
    private val gsonCache = ConcurrentHashMap<String, Gson>()

    private fun createGson(): Gson {
        return GsonBuilder().disableHtmlEscaping().setLenient().create()
    }

    fun getGson3(): Gson {
        var gson = gsonCache["delegateGson"]
        if (gson != null) return gson

        gson = gsonCache["defaultGson"]
        // Concurrent first calls may each build a Gson; the one stored last is kept.
        if (gson == null) {
            gson = createGson()
            gsonCache["defaultGson"] = gson
        }
        return gson
    }

    fun <T> fromJsonPage(json: String?, type: Class<T>): QuecResult<QuecPageResponse<T>> {
        if (TextUtils.isEmpty(json)) {
            return QuecResult(Exception("json empty!"))
        }
        val typeOfX: Type = getParameterizedType(QuecResult::class.java, getParameterizedType(
            QuecPageResponse::class.java, type)
        )
        var result: QuecResult<QuecPageResponse<T>>
        try {
            result = fromJson2<QuecResult<QuecPageResponse<T>>?>(getGson3(), json, typeOfX)
                ?: QuecResult(Exception("gson parse error"))
        } catch (e: Exception) {
            Logger2.error("QuecGsonUtil", e.message)
            result = QuecResult(Exception("gson parse error"))
        }
        result.setSuccess(result.successCode())
        return result
    }

    fun <T> fromJsonResult(json: String?, type: Class<T>): QuecResult<T> {
        if (TextUtils.isEmpty(json)) {
            return QuecResult(Exception("json empty!"))
        }
        val typeOfX: Type = getParameterizedType(QuecResult::class.java, type)
        var result: QuecResult<T>
        try {
            result = fromJson2<QuecResult<T>?>(getGson3(), json, typeOfX)
                ?: QuecResult(Exception("gson parse error"))
        } catch (e: Exception) {
            Logger2.error("QuecGsonUtil", e.message)
            result = QuecResult(Exception("gson parse error"))
        }
        result.setSuccess(result.successCode())
        return result
    }

    fun getMapType(keyType: Type, valueType: Type): Type {
        return TypeToken.getParameterized(MutableMap::class.java, keyType, valueType).type
    }

    fun getParameterizedType(rawType: Type, vararg typeArguments: Type): Type {
        return TypeToken.getParameterized(rawType, *typeArguments).type
    }

    fun <T> fromJson2(gson: Gson, json: String?, type: Type): T {
        return gson.fromJson<T>(json, type)
    }

    fun <T> fromJsonArray(gsonString: String?, clazz: Class<T>): List<T?> {
        val list = mutableListOf<T?>()
        // Null or blank input yields an empty list.
        if (gsonString.isNullOrBlank()) return list
        // Throws if the string is not a JSON array; JSON null elements become null entries.
        val jsonArray = JsonParser.parseString(gsonString).asJsonArray
        jsonArray.forEach { value ->
            val t: T = getGson3().fromJson(value, clazz)
            list.add(t)
        }
        return list
    }

    fun <T> fromJsonObject(src: String?, clazz: Class<T>): T {
        return getGson3().fromJson(src, clazz)
    }

    fun toJson2(src: Any?): String {
        return getGson3().toJson(src)
    }

    fun <T> fromJsonMap(
        gsonString: String?,
        keyType: Type,
        valueType: Type
    ): MutableMap<String?, T?> {
        // Null or empty input parses to null, and the cast to a non-null map then throws.
        return getGson3().fromJson<Map<String?, T?>?>(
            gsonString,
            getMapType(keyType, valueType)
        ) as MutableMap<String?, T?>
    }

}
