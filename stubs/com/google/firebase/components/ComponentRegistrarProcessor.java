// Stand-in for the Firebase components library's registrar processor: turns a registrar into
// the list of components to register.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
    List<Component<?>> processRegistrar(ComponentRegistrar registrar);
}
