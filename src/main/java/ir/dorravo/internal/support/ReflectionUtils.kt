/*
 * Reflection and string helpers: read a public static field by class and field name, and strip
 * non-ASCII characters.
 */
package ir.dorravo.internal.support

@Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
internal fun getStaticField(className: String, fieldName: String): Any? {
    val clazz = Class.forName(className)
    val field = clazz.getField(fieldName)
    // The null receiver reads the static value; an instance field would make this throw instead.
    return field[null]
}

/**
 * Removes every char above 0x7F, so "café" becomes "caf".
 */
internal fun removeNonAscii(value: String) = value.replace("[^\\x00-\\x7F]".toRegex(), "")
