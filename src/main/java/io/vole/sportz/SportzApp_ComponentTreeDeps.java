/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package io.vole.sportz;

public final class SportzApp_ComponentTreeDeps {
}
