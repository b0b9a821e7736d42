// Stand-in for the Firebase components library's container, passed to component factories.
package com.google.firebase.components;

public interface ComponentContainer {
}
