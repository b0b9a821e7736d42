// Stand-in for the Firebase components library's registrar: it lists its components.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
