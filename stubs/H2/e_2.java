// Stand-in for the Firebase components library's container, passed to component factories.
package H2;

public class e_2 {
}
