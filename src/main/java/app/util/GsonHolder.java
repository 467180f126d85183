/*
 * Provides one shared Gson that is built on first use: the lazy delegate calls GsonFactory.invoke
 * once and caches the result. That Gson uses MapJsonAdapter for Map<String, ?> and
 * IntegerJsonAdapter for primitive int, leaves HTML characters unescaped and pretty-prints its
 * output.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class GsonHolder {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still build a single
     * instance.
     */
    public static final Lazy gson = LazyKt.lazy(GsonHolder.GsonFactory.INSTANCE);

    public static final Gson getGsonHolder() {
        Object value = gson.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-GSON>(...)");
        return (Gson) value;
    }

    public static final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
        public static final GsonFactory INSTANCE = new GsonFactory();

        @Override
        public final Gson invoke() {
            // Integer.TYPE is the primitive int type, so this adapter is registered for int and
            // not for boxed Integer.
            return new GsonBuilder().registerTypeAdapter(new MapTypeToken().getType(), new MapJsonAdapter()).registerTypeAdapter(Integer.TYPE, new IntegerJsonAdapter()).disableHtmlEscaping().setPrettyPrinting().create();
        }

        public GsonFactory() {
            super(0);
        }

        /**
         * The subclass captures the full generic type, so getType returns the parameterized Map
         * type instead of raw Map.
         */
        public static final class MapTypeToken extends TypeToken<Map<String, ? extends Object>> {

        }
    }
}
