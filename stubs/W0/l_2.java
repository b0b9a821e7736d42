// Stand-in for the ads SDK's ad load error.
package W0;

public class l_2 extends b_2 {

    public l_2(String message) {
        super(message);
    }
}
