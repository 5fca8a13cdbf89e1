/*
 * Shared helpers for logging, JSON and debug text: a log tag from the runtime class's simple name,
 * one lenient kotlinx.serialization decoder that fromJson uses for every model, and a reflective
 * toString that walks the class chain.
 */
package com.fenvidor.netsfere.utility

import kotlinx.serialization.json.Json
import java.lang.reflect.Field

/**
 * Log tag of any object: the simple name of its class (of the object itself for a Kotlin object).
 */
val Any.TAG: String
    /**
     * Both the getter and the getTAG() extension would compile to a static getTAG(Object), so the
     * getter's Java name is changed to avoid the clash.
     */
    @JvmName("tagOf")
    get() = this::class.java.simpleName

fun Any.getTAG(): String = this::class.java.simpleName

/**
 * Also a getTAG(Object) on the JVM, so it gets its own Java name.
 */
@JvmName("getTAGOf")
fun getTAG(any: Any): String = any::class.java.simpleName

/**
 * The lenient decoder the models share: keys the model does not know are skipped.
 */
val lenientJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
    // A null or unknown enum value for a non-nullable property with a default takes the default
    // instead of failing.
    coerceInputValues = true
}

/**
 * Decodes this JSON text into T; null for null/blank text or text that does not decode.
 */
inline fun <reified T> String?.fromJson(): T? {
    // Blank text returns null without logging, so an empty body is not reported as a decode error.
    if (this.isNullOrBlank()) {
        return null
    }
    return try {
        lenientJson.decodeFromString<T>(this)
    } catch (e: Exception) {
        NetsfereLog.e("fromJson", "could not decode ${T::class.java.simpleName}: ${e.message}", false)
        null
    }
}

/**
 * "ClassName[field=value, ...]" over the fields declared on the object's class and its superclasses,
 * leaving out every field for which [exclude] returns true.
 */
fun reflectionToString(any: Any, exclude: (Field?) -> Boolean): String {
    val parts = ArrayList<String>()
    var type: Class<*>? = any.javaClass
    // Object's own fields are never listed, and subclass fields come first: for B extending A,
    // with y in B and x in A, the result is "B[y=…, x=…]".
    while (type != null && type != Any::class.java) {
        for (field in type.declaredFields) {
            if (exclude(field) || field.isSynthetic) {
                continue
            }
            val value = try {
                // A field that cannot be made accessible or read shows as "<ExceptionName>"
                // instead of failing the whole string.
                field.isAccessible = true
                field.get(any)
            } catch (e: Exception) {
                "<${e.javaClass.simpleName}>"
            }
            parts.add("${field.name}=$value")
        }
        type = type.superclass
    }
    return any.javaClass.simpleName + parts.joinToString(", ", "[", "]")
}
