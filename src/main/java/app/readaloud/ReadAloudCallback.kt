/*
 * A class that only keeps the Context it is created with.
 */
package app.readaloud

import android.content.Context

class ReadAloudCallback(val context: Context)
