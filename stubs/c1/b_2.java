// Stand-in for the ads SDK's initialization status (the stand-in has no adapters to report).
package c1;

public class b_2 {
}
