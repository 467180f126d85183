package settings;

import com.callanix.weather.help.ThemeConfig;

import app.util.ClassTypeToken;
import app.util.GsonHolder;

import b7.AppContextHolder;

import e5.Charsets;

import j4.Result;
import j4.ResultKt;

import t4.ByteStreamsKt;

import u2.Gson;

import app.function.Function0;

import w4.Intrinsics;
import w4.Lambda;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public final class ThemeConfigLoader extends Lambda<List<? extends ThemeConfig.Config>>
        implements Function0<List<? extends ThemeConfig.Config>> {

    public static final ThemeConfigLoader INSTANCE = new ThemeConfigLoader();

    public ThemeConfigLoader() {
        super(0);
    }

    @Override
    public final List<ThemeConfig.Config> invoke() {
        try {
            // Reads defaultData/themeConfig.json from assets; a missing file throws IOException,
            // which is rethrown unchecked below.
            InputStream stringFromAssets = AppContextHolder.getAppContext().getAssets().open("defaultData" + File.separator + "themeConfig.json");
            Intrinsics.checkNotNullExpressionValue(stringFromAssets, "appCtx.assets.open(\"defa\u2026eConfig.configFileName}\")");
            String json = new String(ByteStreamsKt.readBytes(stringFromAssets), Charsets.UTF_8);
            Gson gson = GsonHolder.getGson();
            Object obj;
            try {
                Result.Companion companion = Result.Companion;
                obj = gson.fromJson(json, new ClassTypeToken(ThemeConfig.Config.class));
                // A parse result that is not a List becomes null here.
                obj = Result.constructor_impl(obj instanceof List ? (List) obj : null);
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                obj = Result.constructor_impl(ResultKt.createFailure(th));
            }
            // Any parse exception is dropped at this point; both it and a non-list result leave
            // null for the check below.
            Object obj2 = Result.isFailure_impl(obj) ? null : obj;
            Intrinsics.checkNotNull(obj2);
            return (List) obj2;
        } catch (Throwable thrown) {
            // Rethrown unchanged, checked exceptions included, so the lazy delegate's caller sees
            // the failure thrown here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the asset stream's IOException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
