package speechserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the Azure text-to-speech REST endpoint (POST /cognitiveservices/v1) that
 * tts.RestTtsEngine and TTSConfigFragment call. It takes the SSML body with the
 * Ocp-Apim-Subscription-Key and X-Microsoft-OutputFormat headers, refuses a wrong key with 401,
 * speaks the SSML's text with Debian's espeak-ng (voice language from the voice name, prosody rate
 * and pitch) and answers raw 16-bit mono PCM at the rate the format asks for
 * (raw-8khz/16khz/24khz/48khz-16bit-mono-pcm). Style and style degree are accepted and not voiced.
 * Runs on 127.0.0.1: main(port, key); in the app choose the custom service type, the local region
 * (http://127.0.0.1:port) and the same key.
 */
public final class SpeechServer {

    private static final Pattern FORMAT = Pattern.compile("raw-(\\d+)khz-16bit-mono-pcm");
    private static final Pattern VOICE = Pattern.compile("<voice name=\"([a-z]+-[A-Za-z]+)[^\"]*\"");
    /**
     * Only a plain number is read as the rate; Azure also accepts forms such as "+20%" or "fast",
     * which fall back here to the default speed of 175.
     */
    private static final Pattern RATE = Pattern.compile("rate=\"([0-9.]+)\"");
    /**
     * Only a pitch in Hz is read; Azure also accepts semitones, percentages and words like "high",
     * which are spoken here at the middle pitch.
     */
    private static final Pattern PITCH = Pattern.compile("pitch=\"([+-]?\\d+)Hz\"");
    private static final Pattern TEXT = Pattern.compile("<voice[^>]*>(.*)</voice>", Pattern.DOTALL);

    public static HttpServer start(int port, String key) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cognitiveservices/v1", exchange -> {
            try {
                handle(exchange, key);
            } catch (Exception e) {
                reply(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, String key) throws Exception {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, new byte[0]);
            return;
        }
        if (!key.equals(exchange.getRequestHeaders().getFirst("Ocp-Apim-Subscription-Key"))) {
            reply(exchange, 401, new byte[0]);
            return;
        }
        String format = exchange.getRequestHeaders().getFirst("X-Microsoft-OutputFormat");
        Matcher formatMatcher = FORMAT.matcher(format == null ? "" : format);
        String ssml = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher voice = VOICE.matcher(ssml);
        Matcher text = TEXT.matcher(ssml);
        if (!formatMatcher.matches() || !voice.find() || !text.find()) {
            reply(exchange, 400, new byte[0]);
            return;
        }
        Matcher rate = RATE.matcher(ssml);
        Matcher pitch = PITCH.matcher(ssml);
        int speed = rate.find() && Float.parseFloat(rate.group(1)) > 0 ? Math.round(175 * Float.parseFloat(rate.group(1))) : 175;
        int pitchValue = pitch.find() ? Math.max(0, Math.min(99, 50 + Integer.parseInt(pitch.group(1)) / 2)) : 50;
        String words = text.group(1).replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&apos;", "'")
                .replace("&quot;", "\"").replace("&amp;", "&");
        byte[] wav = espeak(voice.group(1), speed, pitchValue, words);
        reply(exchange, 200, resample(wav, Integer.parseInt(formatMatcher.group(1)) * 1000));
    }

    private static byte[] espeak(String voice, int speed, int pitch, String words) throws Exception {
        Process process = new ProcessBuilder("espeak-ng", "-v", voice, "-s", String.valueOf(speed),
                "-p", String.valueOf(pitch), "--stdin", "--stdout").start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(words.getBytes(StandardCharsets.UTF_8));
        }
        byte[] wav;
        try (InputStream out = process.getInputStream()) {
            wav = out.readAllBytes();
        }
        if (process.waitFor() != 0) {
            throw new IOException("espeak-ng failed: " + new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
        }
        return wav;
    }

    /**
     * espeak-ng writes a 16-bit mono WAV (22050 Hz); its samples are converted by linear
     * interpolation to the asked rate.
     */
    static byte[] resample(byte[] wav, int rate) {
        ByteBuffer in = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int sourceRate = in.getInt(24);
        int position = 12;
        while (!"data".equals(new String(wav, position, 4, StandardCharsets.US_ASCII))) {
            position += 8 + in.getInt(position + 4);
        }
        int start = position + 8;
        int count = (wav.length - start) / 2;
        int outCount = (int) ((long) count * rate / sourceRate);
        ByteBuffer out = ByteBuffer.allocate(outCount * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < outCount; i++) {
            double source = (double) i * sourceRate / rate;
            int index = (int) source;
            int next = Math.min(index + 1, count - 1);
            double fraction = source - index;
            short a = in.getShort(start + index * 2);
            short b = in.getShort(start + next * 2);
            out.putShort((short) Math.round(a + (b - a) * fraction));
        }
        return out.array();
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8035;
        String key = args.length > 1 ? args[1] : "local-speech-key";
        start(port, key);
        System.out.println("Speech server on http://127.0.0.1:" + port + " (key " + key + ")");
    }
}
