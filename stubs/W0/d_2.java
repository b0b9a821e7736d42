// Stand-in for the ads SDK's ad listener (only the load-failed callback is used).
package W0;

public interface d_2 {
    void m(l_2 error);
}
