// Stand-in for the Firebase components library's component: i() is its name, h() its factory,
// t(factory) the same component with another factory.
package H2;

public class c_2 {
    private final String name;
    private final Factory factory;

    public c_2(String name, Factory factory) {
        this.name = name;
        this.factory = factory;
    }

    public String i() {
        return name;
    }

    public Factory h() {
        return factory;
    }

    public c_2 t(Factory factory) {
        return new c_2(name, factory);
    }

    public interface Factory {
        Object a(e_2 container);
    }
}
