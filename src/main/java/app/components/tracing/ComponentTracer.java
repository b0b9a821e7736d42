/*
 * Wraps the components of a registrar so that each named component's factory runs inside a
 * FirebaseTrace section labelled with that name. processRegistrar copies the registrar's
 * components into a new list in their original order, and puts a factory-wrapped copy in place of
 * each named one. runTraced is the wrapper that each such factory calls when the component is
 * created.
 */
package app.components.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComponentTracer
implements ComponentRegistrarProcessor {
    // Runs the component's factory inside a trace section named after the component.
    private static Object runTraced(String name, Component component, ComponentContainer container) {
        // The push comes first and the pop sits in finally, so the trace section is closed even
        // when the factory throws.
        try {
            FirebaseTrace.pushTrace(name);
            return component.getFactory().create(container);
        }
        finally {
            FirebaseTrace.popTrace();
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList components = new ArrayList();
        Iterator<Component<?>> iterator = componentRegistrar.getComponents().iterator();
        while (iterator.hasNext()) {
            Component component = iterator.next();
            String name = component.getName();
            Component wrapped = component;
            // A component with a null name is added unchanged and gets no trace section.
            if (name != null) {
                wrapped = component.withFactory((ComponentContainer container) -> ComponentTracer.runTraced(name, component, container));
            }
            components.add(wrapped);
        }
        return components;
    }
}
