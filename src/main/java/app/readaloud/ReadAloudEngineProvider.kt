/*
 * Creates the TtsReadAloud engine from the application context when first needed.
 */
package app.readaloud

import appcontext.AppContextHolder

object ReadAloudEngineProvider: () -> TtsReadAloud {

    override fun invoke(): TtsReadAloud {
        return TtsReadAloud(AppContextHolder.getAppContext())
    }
}
