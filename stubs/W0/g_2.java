// Stand-in for the ads SDK's ad request and its builder.
package W0;

public class g_2 {

    public static class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }
}
