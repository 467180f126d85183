/*
 * Gson deserializer for Integer values that accepts only JSON numbers.
 */
package app.util;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

/**
 * json数字转为Integer，其他情况返回null
 */
public final class IntegerJsonAdapter implements JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context){
        if(json.isJsonPrimitive()){
            if (json.getAsJsonPrimitive().isNumber()) {
                // intValue drops any fraction, so 3.7 becomes 3. A quoted "3" is a string
                // primitive rather than a number, so it yields null.
                return json.getAsNumber().intValue();
            }
        }
        return null;
    }

}
