/*
 * Reads newline-terminated lines of US-ASCII text from an InputStream through a fixed byte buffer.
 * readLine scans the buffered bytes for '\n' and decodes the line directly when the whole line is
 * inside the buffer. Otherwise it copies the tail into a growable stream and refills with
 * fillBuffer until a '\n' appears. readLine and close both lock on the wrapped stream, and buf
 * becoming null marks the reader as closed.
 */
package io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * LineReader 类
 * <p>
 * 提供从一个 InputStream 中按行读取的功能，实现 Closeable。
 */
public class LineReader implements Closeable {
    public final InputStream inputStream; // 底层输入流
    public final Charset charset; // 使用的字符集

    public byte[] buf; // 数据缓冲区
    public int pos; // 当前读取位置
    public int limit; // 缓冲区中有效数据的结束位置

    /**
     * Uses an 8192-byte buffer; a line longer than the buffer is still read, through the spill
     * path in readLine.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            // Throwing null raises a NullPointerException when either argument is null.
            throw null;
        }
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only US-ASCII is accepted, so each byte is one character and scanning bytes for '\n' and
        // '\r' is exact.
        if (!(charset.equals(Charsets.US_ASCII))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.inputStream = in;
        this.charset = charset;
        buf = new byte[capacity];
    }

    /**
     * 关闭 Reader 并释放资源。
     */
    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            // A second close does nothing because buf is already null, so the stream is closed
            // once.
            if (buf != null) {
                buf = null;
                inputStream.close();
            }
        }
    }

    /**
     * 用从底层流中读取的数据填充缓冲区。
     * 假定在 synchronized 块内被调用。
     */
    public final void fillBuffer() throws IOException {
        int result = inputStream.read(buf, 0, buf.length);
        // For a non-empty buffer, read returns at least one byte or -1, so after a refill pos <
        // limit unless EOFException is thrown.
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }

    /**
     * 检查当前的 limit。如果 limit 标记为结束，则返回 true。
     *
     * @return 是否达到输入结束
     */
    public boolean isEndOfInput() {
        return limit == -1;
    }

    /**
     * 从输入流中读取一行。
     * 读到输入末尾时抛出 EOFException。
     * 假设输入流中的记录使用换行符来区分。
     *
     * @return 读取到的行
     * @throws IOException 如果发生 I/O 错误
     */
    public String readLine() throws IOException {
        synchronized (inputStream) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // 如果需要，填充缓冲区
            if (pos >= limit) {
                fillBuffer();
            }

            for (int i = pos; i != limit; i++) {
                if (buf[i] == '\n') {
                    // Example: buffer "ab\r\n" with pos 0 finds '\n' at 3 and sees '\r' at 2. It
                    // decodes "ab" and sets pos to 4. A '\n' at pos gives an empty line.
                    int lineEnd = (i != pos) ? ((buf[i - 1] == '\r') ? i - 1 : i) : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1; // 更新位置
                    return res;
                }
            }

            // 对于不包含请求结束字节的行使用 ByteArrayOutputStream。
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
                @Override
                public String toString() {
                    // Dropping one trailing '\r' strips a CRLF ending whose '\r' was copied before
                    // the refill that found the '\n'.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        // Because the subclass's buf shadows the reader's, the reader's charset is
                        // reached through LineReader.this.
                        return new String(buf, 0, length, getCharset(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buf, pos, limit - pos);
                // 假设读取已经结束
                limit = -1;
                fillBuffer();

                // 在新缓冲区中搜索请求结束字节
                for (int i = pos; i != limit; i++) {
                    if (buf[i] == '\n') {
                        int lineEnd = (i != pos) ? i : pos;
                        out.write(buf, pos, lineEnd - pos);
                        pos = i + 1; // 更新位置
                        return out.toString();
                    }
                }
            }
        }
    }

    // 供匿名内部类读取字符集。
    public static Charset getCharset(LineReader reader) {
        return reader.charset;
    }
}
