/*
 * Builds a ReadAloudCallback bound to the application context, for lazy creation.
 */
package app.readaloud

import appcontext.AppContextHolder

object ReadAloudCallbackProvider : () -> ReadAloudCallback {

    override fun invoke(): ReadAloudCallback {
        return ReadAloudCallback(AppContextHolder.getAppContext())
    }
}
