package app.util;

import java.lang.reflect.Type;

import json.JsonDeserializationContext;
import json.JsonDeserializer;
import json.JsonElement;
import json.JsonInput;

/**
 * json数字转为Integer，其他情况返回null
 */
public final class IntegerJsonAdapter implements JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonInput json, Type typeOfT, JsonDeserializationContext context){
        // Absent, null, string or boolean values return null instead of throwing. Numbers are
        // narrowed with intValue().
        if(json.isPresent()){
            JsonElement element = json.getElement();
            if (element.isNumber()) {
                return element.getAsNumber().intValue();
            }
        }
        return null;
    }

}
