package app.util;

import a3.TypeToken;
import j4.Lazy;
import j4.LazyKt;
import u2.Gson;
import u2.GsonBuilder;
import app.function.Function0;
import w4.Intrinsics;
import w4.Lambda;

import java.util.Map;

public final class GsonHolder {
    /**
     * The Gson instance is built once, on first access, and is then shared by all callers.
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
            // Registers custom adapters for Map<String, ?> and for primitive int. These take the
            // place of Gson's default handling for those two types.
            return new GsonBuilder().registerTypeAdapter(new MapTypeToken().getType(), new MapJsonAdapter()).registerTypeAdapter(Integer.TYPE, new IntegerJsonAdapter()).c().e().create();
        }

        public GsonFactory() {
            super(0);
        }

        public static final class MapTypeToken extends TypeToken<Map<String, ? extends Object>> {

        }
    }
}
