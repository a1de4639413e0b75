package ir.dorravo.internal.init

/**
 * The component a module of the SDK exposes.
 */
internal interface MetrixModuleComponent
