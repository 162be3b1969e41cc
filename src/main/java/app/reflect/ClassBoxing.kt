/*
 * Maps a KClass to its Java class, replacing a primitive, including void, with its wrapper type,
 * while any other class comes back unchanged.
 */
package app.reflect

import kotlin.reflect.KClass

/**
 * Returns a [Class] instance corresponding to the given [KClass] instance.
 */
public fun <T : Any> KClass<T>.toBoxedClass(): Class<T> = if (java.isPrimitive) {
    // Matching on the primitive's name picks its wrapper, for example int gives java.lang.Integer,
    // and the cast restores the caller's T.
    when (java.name) {
        "boolean" -> Boolean::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.java
        else -> java
    } as Class<T>
}
else {
    java
}
