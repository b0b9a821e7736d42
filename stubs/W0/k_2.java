// Stand-in for the ads SDK's full-screen content callback: b() dismissed, c() failed to show,
// e() shown.
package W0;

public interface k_2 {
    void b();

    void c(b_2 error);

    void e();
}
