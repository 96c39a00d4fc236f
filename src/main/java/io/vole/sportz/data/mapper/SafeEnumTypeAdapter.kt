/*
 * Gson TypeAdapter that writes an enum constant as its declared name and parses strings back into
 * constants of the given enum class.
 */
package io.vole.sportz.data.mapper

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException

class SafeEnumTypeAdapter<T : Enum<T>>(private val enumClass: Class<T>) : TypeAdapter<T>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: T) {
        out.value(value.name)
    }

    // Unmatched names fall back to the enum's "unknown" constant.
    @Throws(IOException::class)
    override fun read(reader: JsonReader): T {
        val value = reader.nextString()
        // Name matching ignores case, so "LIVE" finds a constant named live. The fallback lookup,
        // though, needs a constant spelled exactly unknown; without one, unmatched input throws
        // IllegalArgumentException.
        return enumClass.enumConstants?.firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: enumClass.enumConstants?.firstOrNull { it.name == "unknown" }
            ?: throw IllegalArgumentException("Enum type ${enumClass.simpleName} must have an 'unknown' constant")
    }
}
