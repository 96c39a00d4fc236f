package io.vole.sportz.data.mapper

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Hands every enum type to SafeEnumTypeAdapter, so unmatched names read as the enum's "unknown".
 */
class EnumTypeAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (!rawType.isEnum) return null
        // nullSafe passes JSON nulls through, so a missing enum value reads as null.
        return SafeEnumTypeAdapter(rawType as Class<AnyEnum>).nullSafe() as TypeAdapter<T>
    }

    // Only lends the cast above an enum type; the class passed in is the real one.
    private enum class AnyEnum
}
