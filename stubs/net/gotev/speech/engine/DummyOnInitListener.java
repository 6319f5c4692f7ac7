// Stand-in for the speech recognition library: told when text to speech is ready.
package net.gotev.speech.engine;

import android.speech.tts.TextToSpeech;
import android.util.Log;

public class DummyOnInitListener implements TextToSpeech.OnInitListener {
    @Override
    public void onInit(int status) {
        Log.d("speech", "text to speech init status " + status);
    }
}
