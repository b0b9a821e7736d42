/*
 * Empty marker interface; it declares no members, so implementers take on no obligations.
 */
package app.components.definition;

public interface ComponentBase {
}
