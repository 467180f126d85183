/*
 * Covers two text-reading edge cases: a three-byte ASCII file is detected as UTF-8, and a
 * LineReader given a buffer size of 0 is rejected at construction with IllegalArgumentException.
 */
package com.callanix.weather.data

import app.util.EncodingDetector
import io.LineReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.File

class TextFilesTest {

    @Test
    fun aShortFileIsReadAsTheTextItHolds() {
        val file = File.createTempFile("short", ".txt").apply { writeText("abc"); deleteOnExit() }

        assertEquals("UTF-8", EncodingDetector.INSTANCE.detectFile(file))
    }

    @Test
    fun aLineReaderNeedsRoomForABuffer() {
        assertThrows(IllegalArgumentException::class.java) {
            // A buffer size of 0 fails when the reader is built, before any byte is read.
            LineReader(ByteArrayInputStream("a\n".toByteArray()), 0, Charsets.US_ASCII)
        }
    }
}
