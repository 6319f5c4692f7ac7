// Stand-in for the speech recognition library: receives the recognised text.
package net.gotev.speech;

public interface SpeechDelegate {
    void onSpeechResult(String result);
}
