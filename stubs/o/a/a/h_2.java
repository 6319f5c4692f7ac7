// Stand-in for the speech recognition library: no speech recognizer on the device.
package o.a.a;

public class h_2 extends Exception {
}
