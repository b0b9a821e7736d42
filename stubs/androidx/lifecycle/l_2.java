// Stand-in for androidx.lifecycle's observer marker interface.
package androidx.lifecycle;

public interface l_2 {
}
