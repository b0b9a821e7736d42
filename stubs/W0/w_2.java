// Stand-in for the ads SDK's video options and their builder.
package W0;

public class w_2 {
    private final boolean startMuted;

    private w_2(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class a_2 {
        private boolean startMuted;

        public a_2 b(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public w_2 a() {
            return new w_2(startMuted);
        }
    }
}
