/*
 * Describes an initializer by its name, its class name and a dependency list, which is empty by
 * default.
 */
package ir.dorravo.internal.initializer

class InitializerInfo(
    val name: String,
    val initializerClass: String,
    val dependencies: List<String> = emptyList(),
)
