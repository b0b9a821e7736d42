// Stand-in for androidx.lifecycle's lifecycle-owner marker interface.
package androidx.lifecycle;

public interface m_2 {
}
