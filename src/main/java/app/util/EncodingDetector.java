package app.util;

import com.ibm.icu.text.CharsetDetector;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

public final class EncodingDetector {
    public static final EncodingDetector INSTANCE = new EncodingDetector();

    /**
     * Only the first 2000 bytes are inspected, so detection is based on the head of the file.
     */
    public final String detectFile(File file) {
        // A missing or unreadable file gives an empty array, which still goes to detection.
        Intrinsics.checkNotNullParameter(file, "file");
        return detectBytes(readHeader(file));
    }

    public final String detectBytes(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        CharsetDetector charsetDetector = new CharsetDetector();
        charsetDetector.setText(bytes);
        // detect() returns the best-scoring match. Its name is a charset name such as "UTF-8".
        String name = charsetDetector.detect().getName();

        Intrinsics.checkNotNullExpressionValue(name, "match.name");
        return name;
    }

    public final byte[] readHeader(File file) {
        // Only the bytes read are returned: a 500-byte file gives 500 bytes.
        byte[] buffer = new byte[2000];
        int length = 0;
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            // A single read may return fewer than 2000 bytes even for a longer file. The -1
            // returned for an empty file becomes 0.
            length = Math.max(0, fileInputStream.read(buffer));
        } catch (Exception e) {
            // Any open or read failure is only logged, and what was read is still returned.
            System.err.println(Intrinsics.stringPlus("Error: ", e));
        }
        return Arrays.copyOf(buffer, length);
    }

}
