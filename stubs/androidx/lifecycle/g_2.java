// Stand-in for androidx.lifecycle's generated-adapter interface (an observer's *_LifecycleAdapter).
package androidx.lifecycle;

public interface g_2 {
    void a(m_2 owner, i_2.a_2 event, boolean onAny, s_2 logger);
}
