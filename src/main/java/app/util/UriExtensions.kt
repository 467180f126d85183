package app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import java.io.File
import java.io.InputStream

/**
 * The name and address of a document opened through a Uri.
 */
class FileDoc(val name: String, val uri: Uri)

/**
 * Opens the document at uri and hands its name and content to block.
 */
fun Fragment.copyUri(uri: Uri, block: (FileDoc, InputStream) -> Unit) {
    /**
     * requireContext throws when the fragment is not attached.
     */
    val resolver = requireContext().contentResolver
    /**
     * The name is the display name, else the last path segment, else the Uri's hash code.
     */
    val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: uri.lastPathSegment ?: uri.hashCode().toString()
    /**
     * If no stream can be opened, block is never called. The stream is closed once block returns.
     */
    resolver.openInputStream(uri)?.use { block(FileDoc(name, uri), it) }
}

/**
 * The app's own external files folder (internal files when there is no external storage).
 */
val Context.dir: File
    get() = getExternalFilesDir(null) ?: filesDir
