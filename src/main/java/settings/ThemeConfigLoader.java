/*
 * Loads the default theme list from the bundled asset defaultData/themeConfig.json. invoke reads
 * the whole file as UTF-8, parses it with the shared Gson into a list of ThemeConfig.Config, and
 * returns that list. It is a zero-argument function object, so it can serve as the initializer of
 * a lazy value.
 */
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
        // Arity 0, matching Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final List<ThemeConfig.Config> invoke() {
        try {
            InputStream stream = AppContextHolder.getAppContext().getAssets().open("defaultData" + File.separator + "themeConfig.json");
            Intrinsics.checkNotNullExpressionValue(stream, "appCtx.assets.open(\"defa\u2026eConfig.configFileName}\")");
            String json = new String(ByteStreamsKt.readBytes(stream), Charsets.UTF_8);
            stream.close();
            Gson gson = GsonHolder.getGsonHolder();
            Object parsed;
            try {
                parsed = gson.fromJson(json, new ClassTypeToken(ThemeConfig.Config.class));
                // A parse result that is not a List becomes null, and a parse exception is
                // captured as a Result failure. The next step maps both to null.
                parsed = parsed instanceof List ? parsed : null;
            } catch (Throwable th) {
                parsed = ResultKt.createFailure(th);
            }
            Object configs = parsed instanceof Result.Failure ? null : parsed;
            // A null here, from a failed or non-list parse, makes this check throw, so invoke
            // never returns null.
            Intrinsics.checkNotNull(configs);
            return (List) configs;
        } catch (Throwable thrown) {
            // Every throwable leaves invoke with its type unchanged, including a checked
            // IOException from opening or reading the asset.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the asset stream's IOException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
