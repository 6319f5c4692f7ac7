// Stand-in for the speech recognition library: the text to speech holder. The engine is made
// only when something is spoken, which this app never does.
package net.gotev.speech.engine;

import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Map;

public class BaseTextToSpeechEngine {
    /** The engine; null until used. */
    public TextToSpeech mTextToSpeech;
    /** Pending utterances by id. */
    public final Map<String, Object> mTtsCallbacks = new HashMap<>();
    public TextToSpeech.OnInitListener initListener;
}
