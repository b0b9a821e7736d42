// Stand-in for androidx.lifecycle's method-calls logger: a() is true the first time a name/type
// pair is seen in one dispatch.
package androidx.lifecycle;

import java.util.HashSet;
import java.util.Set;

public class s_2 {
    private final Set<String> called = new HashSet<>();

    public boolean a(String name, int type) {
        return called.add(name + "/" + type);
    }
}
