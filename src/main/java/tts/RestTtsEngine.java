/*
 * Serves Android text-to-speech requests by sending SSML to a cloud speech REST endpoint and
 * streaming the returned raw PCM back through the SynthesisCallback. onSynthesizeText builds the
 * SSML from the request and the app settings with buildSsml, then posts it with the shared OkHttp
 * client. It copies the body into the callback in chunks of at most 7200 bytes and reports latency
 * buckets or failures to analytics. The method is synchronized, so requests run one at a time,
 * while onStop may run on another thread and cancels whatever call is stored in the volatile
 * field.
 */
package tts;

import app.analytics.AnalyticsProxy;

import android.media.AudioFormat;
import android.speech.tts.SynthesisCallback;
import android.speech.tts.SynthesisRequest;

import appcontext.AppContextHolder;

import com.callanix.weather.App;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import app.util.AppLogger;
import app.util.ContextUtils;

/**
 * REST API
 */
public final class RestTtsEngine {
    public final String tag = "RestApiReadAlound";

    /**
     * Each phase of a call fails after five idle seconds, so a stalled response body ends the
     * audio loop through an exception.
     */
    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(5L, TimeUnit.SECONDS)
            .readTimeout(5L, TimeUnit.SECONDS)
            .writeTimeout(5L, TimeUnit.SECONDS)
            .build();

    /**
     * Matches whitespace, control, punctuation, separator and symbol characters; text made only of
     * these has nothing to pronounce.
     */
    public final Pattern noVoicePattern = Pattern.compile("[\\s\\p{C}\\p{P}\\p{Z}\\p{S}]");
    /**
     * Time of the last successful request, rounded down to 100 ms.
     */
    public long latency;
    private volatile Call call;
    public final int maxChunkBytes = 2 * 60 * 60; // 每次读取并交给 callback 的音频字节数上限

    public RestTtsEngine() {
    }

    /**
     * Must agree with the output format header, which is built from the same setting, so that the
     * rate given to callback.start matches the PCM received; unknown formats fall back to 24000
     * Hz.
     */
    public int getSampleRate() {
        switch (App.Companion.getAudioStream()) {
            case "raw-8khz-16bit-mono-pcm":
                return 8000;
            case "raw-16khz-16bit-mono-pcm":
                return 16000;
            case "raw-48khz-16bit-mono-pcm":
                return 48000;
            case "raw-24khz-16bit-mono-pcm":
            default:
                return 24000;
        }
    }

    public String buildSsml(SynthesisRequest request) {
        // '&' is escaped first so that the entities added afterwards are not escaped a second
        // time.
        String content = StringsKt.trim(request.getCharSequenceText()
                .toString()
                .replace("\n", " "))
                .toString()
                .replace("&", "&amp;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;")
                .replace(">", "&gt;")
                .replace("<", "&lt;");

        String language = Locale.getDefault().getLanguage() + "-"+Locale.getDefault().getCountry();
        // Android uses 100 for normal rate and pitch: rate 150 becomes 1.5, pitch 120 becomes
        // "+20Hz" and pitch 80 becomes "-20Hz".
        float rate = request.getSpeechRate() / 100f;

        int value = request.getPitch() - 100;
        String pitch = ((value >= 0) 
                        ? new StringBuilder().
                                append('+').
                                append(value) :  
                                new StringBuilder().append(value) ).
                                append("Hz").
                                toString();

        String voiceName= App.Companion.getTtsShortName();
        String voiceStyle=App.Companion.getTtsStyle();
        String voiceStyleDegree=String.valueOf(App.Companion.getStyleDegree());
        return "<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\" xmlns:mstts=\"https://www.w3.org/2001/mstts\" xml:lang=\"" + language + "\">"
                + "<voice name=\"" + voiceName + "\">"
                + "<prosody rate=\"" + rate + "\" pitch=\"" + pitch + "\">"
                + "<mstts:express-as style=\""+voiceStyle+"\"  styledegree=\"" + voiceStyleDegree + "\">"
                 +  content + "</mstts:express-as></prosody>"
                 + "</voice>"
                 + "</speak>";
    }

    public boolean isNoVoice(CharSequence charSequence) {
        // Example: "?! ..." loses every character and yields true, while "a." keeps "a" and yields
        // false.
        return noVoicePattern.matcher(charSequence).replaceAll("").length() == 0;
    }

    public synchronized void onSynthesizeText(SynthesisRequest request, SynthesisCallback callback) {
        AppLogger.instance.debug(tag, "onSynthesizeText", null);
        boolean succeeded = false;
        try {

            // The callback is started before any check, so the failure handling below always
            // reports error and done on a started callback.
            callback.start(getSampleRate(), AudioFormat.ENCODING_PCM_16BIT, 1);
            // The key comes from the app settings, and the output format repeats the value that
            // getSampleRate reads.
            HashMap<String, String> headers = MapsKt.hashMapOf(
                    new Pair<String, String>("Ocp-Apim-Subscription-Key", App.Companion.getApiSecret()),
                    new Pair<String, String>("Content-Type", "application/ssml+xml"),
                    new Pair<String, String>("X-Microsoft-OutputFormat", App.Companion.getAudioStream())
            );

            // Both guards throw into the outer catch, which reports the failure and finishes the
            // callback without making a network request.
            if (!App.Companion.getReadAloudEnabled()) {
                ContextUtils.showToast(AppContextHolder.getAppContext(), "TTS引擎未启用，可在实验中启用该功能");
                throw new Exception("TTS Engine Not Enable!");
            }
            if (isNoVoice(request.getCharSequenceText())) {
                throw new Exception("charSequenceText is noVoice");
            }
            AppLogger.instance.debug(tag, "content=" + StringsKt.trim(request.getCharSequenceText()), null);
            String ssml = buildSsml(request);
            AppLogger.instance.debug(tag, "ssml=" + ssml, null);

            // The body is created with no media type, so the Content-Type sent is the SSML one
            // from the header map.
            Request httpRequest = new Request.Builder()
                    .url(endpointUrl(App.Companion.getApiHost()))
                    .headers(Headers.Companion.of(headers))
                    .post(RequestBody.Companion.create(ssml, null))
                    .build();

            // Timing covers only execute, which returns once the headers arrive, not the streaming
            // of the body.
            long startTime = System.currentTimeMillis();
            call = httpClient.newCall(httpRequest);
            Response response = call.execute();
            long endTime = System.currentTimeMillis();
            long requestTime = endTime - startTime;
            AppLogger.instance.debug(tag, "http request time=" + requestTime + " ms", null);
            // A non-2xx status closes the response and throws, so the outer catch reports it as a
            // failure.
            if (!response.isSuccessful()) {
                if (response.body() != null) {
                    response.body().close();
                }
                response.close();
                int errorCode = response.code();
                ContextUtils.showToast(AppContextHolder.getAppContext(), "TTS Request Error, code:" +errorCode);
                throw new Exception("request error, code:" + response.code() + ", " + response.message());
            }

            // The buffer is the callback's limit capped at 7200 bytes. Every chunk passed to
            // audioAvailable but the last is exactly this long.
            int maxBufferSize = Math.min(callback.getMaxBufferSize(), maxChunkBytes);
            byte[] buffer = new byte[maxBufferSize];
            try {
                try {
                    while (true) {
                        ResponseBody body = response.body();
                        BufferedSource source = body != null ? body.source() : null;
                        // 没有响应体时按空指针异常处理
                        if (source == null) {
                            throw new NullPointerException();
                        }
                        // exhausted() is checked before each read, so an empty body passes no
                        // audio.
                        if (source.exhausted()) {
                            break;
                        }
                        // request buffers a whole chunk unless the body ends first.
                        source.request(maxBufferSize);
                        int read = source.read(buffer, 0, maxBufferSize);
                        callback.audioAvailable(buffer, 0, read);
                    }
                } catch (Exception ex) {
                    // Exceptions are only logged, and the method then continues as a
                    // success.
                    AppLogger.instance.debug(tag, "Exception=" + ex, null);
                }
            } catch (Throwable t) {
                // Only Throwables that are not Exceptions reach here; the response is closed and
                // the throwable is rethrown to the outer handler.
                if (response.body() != null) {
                    response.body().close();
                }
                response.close();
                callback.done();
                throw t;
            }
            if (response.body() != null) {
                response.body().close();
            }
            response.close();
            callback.done();

            // Example: 1234 ms becomes 1200.
            latency = (requestTime / 100) * 100;
            succeeded = true;

        } catch (Throwable ex) {
            AppLogger.instance.debug(tag, "onFailure error=" + ex.getLocalizedMessage(), null);
            callback.error();
            callback.done();
            AnalyticsProxy.INSTANCE.trackEvent(
                    "Tts_Request",
                    MapsKt.mapOf(new Pair<String, String>("Failed",String.valueOf(ex.getLocalizedMessage())) )
            );
        }
        if (succeeded) {
            // Up to 1000 ms the rounded value itself is sent, e.g. "800". Above that come
            // whole-second buckets: 1200 gives "2s" and 5100 gives ">5s".
            String successTime = latency <= 1000 ? String.valueOf(latency) :
                    (latency <= 2000 ? "2s" :
                            (latency <= 3000 ? "3s" :
                                    (latency <= 4000 ? "4s" :
                                            (latency <= 5000 ? "5s" : ">5s")
                                    )
                            )
                    );
            AnalyticsProxy.INSTANCE.trackEvent(
                    "Tts_Request",
                    MapsKt.mapOf(new Pair<String, String>("Success",successTime) )
            );
            AppLogger.instance.debug(tag, "successTime=" + successTime, null);
        }
    }

    public void onStop() {
        // The field is read once into a local, so a concurrent assignment cannot change it between
        // the null check and cancel. Cancelling makes the blocked execute or body read fail with
        // an IOException.
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    /**
     * The region names an Azure region ("koreacentral"), or is the base URL of another speech
     * endpoint ("http://127.0.0.1:8035").
     */
    public static String endpointUrl(String region) {
        // Any value beginning with "http", including "https", is used as a base URL; anything else
        // becomes the subdomain of the service's fixed host.
        if (region.startsWith("http")) {
            return region + "/cognitiveservices/v1";
        }
        return String.format("https://%s.tts.speech.microsoft.com/cognitiveservices/v1", region);
    }
}
