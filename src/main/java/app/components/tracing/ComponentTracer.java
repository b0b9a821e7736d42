package app.components.tracing;

import H2.c_2;
import H2.e_2;
import H2.j_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps each registrar component so its factory runs inside a trace section named after the
 * component.
 */
public class ComponentTracer
implements j_2 {
    // Runs the component's factory inside a trace section named after the component.
    private static Object runTraced(String name, c_2 component, e_2 container) {
        try {
            t3.c_2.b(name);
            Object result = component.h().a(container);
            return result;
        }
        finally {
            // Runs in finally so the trace section is closed even when the factory throws.
            t3.c_2.a();
        }
    }

    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        Iterator<c_2> iterator = ((List<c_2>) componentRegistrar.getComponents()).iterator();
        while (iterator.hasNext()) {
            c_2 component = iterator.next();
            String name = component.i();
            c_2 wrapped = component;
            // Components with a null name are passed through unwrapped and untraced.
            if (name != null) {
                wrapped = component.t((e_2 container) -> ComponentTracer.runTraced(name, component, container));
            }
            arrayList.add(wrapped);
        }
        return arrayList;
    }
}
