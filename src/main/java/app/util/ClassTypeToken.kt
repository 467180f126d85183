package app.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The type List<clazz>, for Gson to read a JSON array of clazz.
 */
class ClassTypeToken(private val clazz: Class<*>) : ParameterizedType {
    /**
     * The raw type is always List, whatever clazz is.
     */
    override fun getRawType(): Type = List::class.java

    override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)

    /**
     * Null owner, because List is a top-level type.
     */
    override fun getOwnerType(): Type? = null
}
