// Stand-in for the ads SDK's video controller; the plain test ad carries no video.
package W0;

public class v_2 {
    private a_2 callbacks;

    public boolean a() {
        return false;
    }

    public void b(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
