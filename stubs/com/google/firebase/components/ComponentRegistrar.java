// Stand-in for the Firebase components library's registrar: it lists its components.
package com.google.firebase.components;

import H2.c_2;

import java.util.List;

public interface ComponentRegistrar {
    List<c_2> getComponents();
}
