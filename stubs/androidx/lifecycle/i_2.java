// Stand-in for androidx.lifecycle's Lifecycle: keeps observers and sends them events through
// their generated adapters (the class named after the observer plus "_LifecycleAdapter").
package androidx.lifecycle;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class i_2 {
    private final List<g_2> adapters = new ArrayList<>();

    public enum a_2 {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    public void a(l_2 observer) {
        // Like androidx, a subclass without its own adapter uses its nearest superclass's adapter.
        for (Class<?> c = observer.getClass(); ; c = c.getSuperclass()) {
            try {
                Class<?> adapterClass = Class.forName(c.getName() + "_LifecycleAdapter", true, c.getClassLoader());
                Constructor<?> constructor = adapterClass.getDeclaredConstructor(c);
                constructor.setAccessible(true);
                adapters.add((g_2) constructor.newInstance(observer));
                return;
            } catch (ClassNotFoundException e) {
                if (c.getSuperclass() == null) throw new RuntimeException(e);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    void dispatch(m_2 owner, a_2 event) {
        for (g_2 adapter : new ArrayList<>(adapters)) {
            adapter.a(owner, event, false, new s_2());
        }
    }
}
