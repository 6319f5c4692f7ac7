// Stand-in for the speech recognition library: receives the recognised text.
package o.a.a;

public interface f {
    void a(String result);
}
