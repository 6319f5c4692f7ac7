// Stand-in for the speech recognition library: the recognizer refused the app (voice typing off).
package o.a.a;

public class c extends Exception {
    public c(Throwable cause) {
        super(cause);
    }
}
