// Stand-in for the speech recognition library: the shared speech instance (recognition and text
// to speech).
package o.a.a;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

public class e {
    /** The shared instance; null until the app creates one. */
    public static e c;

    /** Text to speech. */
    public final o.a.a.k.b a;
    /** Speech recognition. */
    public final o.a.a.k.a_2 b;
    public final Context context;
    public final String callingPackage;

    public e(Context context, String callingPackage, o.a.a.k.c ttsInitListener, o.a.a.k.a_2 recognition,
             o.a.a.k.b textToSpeech) {
        this.context = context;
        this.callingPackage = callingPackage;
        this.a = textToSpeech;
        this.b = recognition;
        textToSpeech.initListener = ttsInitListener;
        recognition.c = context;
    }

    /** Starts listening; the first result goes to delegate. */
    public synchronized void a(f delegate) throws h_2, c {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            throw new h_2();
        }
        if (b.b_3 == null) {
            b.b_3 = SpeechRecognizer.createSpeechRecognizer(b.c);
            b.b_3.setRecognitionListener(b);
        }
        b.d_4 = delegate;
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage);
        try {
            b.b_3.startListening(intent);
        } catch (SecurityException ex) {
            throw new c(ex);
        }
    }
}
