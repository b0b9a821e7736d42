// Stand-in for an outside library's marker interface (the code does not name the library) that
// component definitions and their builders extend.
package n4;

public interface p_2 {
}
