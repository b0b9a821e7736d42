/*
 * Declares a component contract exposing a builder and a two-argument combine operation.
 */
package app.components.definition;

import n4.p_2;

public interface ComponentDefinition
extends ComponentBase,
p_2 {
    Builder getBuilder();

    Object combine(Object first, Object second);

    interface Builder
    extends BuilderBase,
    p_2 {
    }

}
