/*
 * True only when the Uri's scheme is exactly content.
 */
package app.util

import android.net.Uri

fun Uri.isContentUri(): Boolean = scheme == "content"
