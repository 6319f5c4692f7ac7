// Stand-in for the speech recognition library: told when text to speech is ready.
package o.a.a.k;

import android.speech.tts.TextToSpeech;
import android.util.Log;

public class c implements TextToSpeech.OnInitListener {
    @Override
    public void onInit(int status) {
        Log.d("speech", "text to speech init status " + status);
    }
}
