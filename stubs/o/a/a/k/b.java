// Stand-in for the speech recognition library: the text to speech holder. The engine is made
// only when something is spoken, which this app never does.
package o.a.a.k;

import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Map;

public class b {
    /** The engine; null until used. */
    public TextToSpeech a;
    /** Pending utterances by id. */
    public final Map<String, Object> f = new HashMap<>();
    public TextToSpeech.OnInitListener initListener;
}
