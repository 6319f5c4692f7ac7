// Stand-in for the speech recognition library: no speech recognizer on the device.
package net.gotev.speech;

public class SpeechRecognitionNotAvailable extends Exception {
}
