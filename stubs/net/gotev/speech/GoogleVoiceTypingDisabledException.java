// Stand-in for the speech recognition library: the recognizer refused the app (voice typing off).
package net.gotev.speech;

public class GoogleVoiceTypingDisabledException extends Exception {
    public GoogleVoiceTypingDisabledException(Throwable cause) {
        super(cause);
    }
}
