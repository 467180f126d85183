package settings;

import com.callanix.weather.help.ThemeConfig;

import app.util.ClassTypeToken;
import app.util.GsonHolder;

import appcontext.AppContextHolder;

import kotlin.text.Charsets;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.io.ByteStreamsKt;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
            stringFromAssets.close();
            Gson gson = GsonHolder.getGsonHolder();
            Object obj;
            try {
                Result.Companion companion = Result.Companion;
                obj = gson.fromJson(json, new ClassTypeToken(ThemeConfig.Config.class));
                // A parse result that is not a List becomes null here.
                obj = obj instanceof List ? (List) obj : null;
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                obj = ResultKt.createFailure(th);
            }
            // Any parse exception is dropped at this point; both it and a non-list result leave
            // null for the check below.
            Object obj2 = obj instanceof Result.Failure ? null : obj;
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
