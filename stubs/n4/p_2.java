// Stand-in for a Firebase marker interface that component definitions extend.
package n4;

public interface p_2 {
}
