package app.readaloud

import app.context.AppContextHolder

object ReadAloudEngineProvider: () -> TtsReadAloud {

    override fun invoke(): TtsReadAloud {
        // The context is read once, when the first instance is built.
        return TtsReadAloud(AppContextHolder.getContext())
    }
}
