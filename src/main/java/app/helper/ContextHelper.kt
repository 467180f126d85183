/*
 * Looks up a system service by name through the context stored in AppContextHolder.
 */
package app.helper

import appcontext.AppContextHolder

object ContextHelper {

    @JvmStatic
    fun getSystemService(name: String): Any? = AppContextHolder.getAppContext().getSystemService(name)
}
