package app.readaloud

import app.context.AppContextHolder

object ReadAloudCallbackProvider : () -> ReadAloudCallback {

    override fun invoke(): ReadAloudCallback {
        // The context is read once, when the first instance is built.
        return ReadAloudCallback(AppContextHolder.getContext())
    }
}
