package io.vole.sportz.extension

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// ANY to String
internal fun <T> T.toJson(): String = try {
    // Serialization errors are swallowed, and callers get an empty string instead.
    Gson().toJson(this)
} catch (e: Exception) {
    ""
}

// String to ANY
internal inline fun <reified T> String.fromJson(): T? = try {
    // The reified type keeps generic arguments, so List<Foo> parses as such. Malformed input
    // yields null.
    val type = object : TypeToken<T>() {}.type
    Gson().fromJson(this, type)
} catch (e: Exception) {
    null
}

/**
 * Convert a String to the enum whose `.name` equals this value,
 * otherwise return the given fallback enum constant.
 */
internal inline fun <reified T : Enum<T>> String.toEnumOrUnknown(unknown: T): T {
    return try {
        // The match is exact and case-sensitive.
        enumValueOf<T>(this)
    } catch (e: IllegalArgumentException) {
        unknown
    }
}
