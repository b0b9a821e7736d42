// Stand-in for the Firebase tracing helper: b opens a trace section, a closes it
// (android.os.Trace).
package t3;

import android.os.Trace;

public final class c_2 {

    public static void b(String name) {
        Trace.beginSection(name);
    }

    public static void a() {
        Trace.endSection();
    }
}
