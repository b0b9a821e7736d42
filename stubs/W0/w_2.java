// Stand-in for the ads SDK's video options and their builder; the test ads have no video, so the
// options are not kept.
package W0;

public class w_2 {

    public static class a_2 {
        public a_2 b(boolean startMuted) {
            return this;
        }

        public w_2 a() {
            return new w_2();
        }
    }
}
