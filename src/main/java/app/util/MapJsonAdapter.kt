/*
 * A Gson deserializer that turns a JSON object into a LinkedHashMap, keeping key order. Each value
 * is read by its JSON kind, and nested objects and arrays are walked recursively.
 */
package app.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a JSON object into a Map whose whole numbers stay Int or Long instead of becoming Double.
 */
class MapJsonAdapter : JsonDeserializer<Map<String, Any?>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        json.asJsonObject.entrySet().forEach { (key, value) -> map[key] = read(value, context) }
        return map
    }

    private fun read(element: JsonElement, context: JsonDeserializationContext): Any? = when {
        element.isJsonNull -> null
        // Nested objects come back through deserialize, which does not use the type passed to it.
        element.isJsonObject -> deserialize(element, Map::class.java, context)
        element.isJsonArray -> element.asJsonArray.map { read(it, context) }
        element.asJsonPrimitive.isNumber -> {
            val number = element.asNumber
            val d = number.toDouble()
            // 3.0 becomes Int 3, 5000000000 becomes Long, and 2.5 stays Double.
            when {
                d != Math.floor(d) -> d
                d in Int.MIN_VALUE.toDouble()..Int.MAX_VALUE.toDouble() -> number.toInt()
                else -> number.toLong()
            }
        }
        // Any primitive left after this is a string.
        element.asJsonPrimitive.isBoolean -> element.asBoolean
        else -> element.asString
    }
}
