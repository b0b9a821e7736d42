// Stand-in for the Firebase components library's registrar processor: turns a registrar into
// the list of components to register.
package H2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface j_2 {
    List a(ComponentRegistrar registrar);
}
