// Stand-in for the speech recognition library: the recognition engine, a RecognitionListener that
// hands the first result to the delegate.
package net.gotev.speech.engine;

import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.List;

import net.gotev.speech.SpeechDelegate;

public class BaseSpeechRecognitionEngine implements RecognitionListener {
    /** The recognizer, made on first use. */
    public SpeechRecognizer mSpeechRecognizer;
    /** Receives the result. */
    public SpeechDelegate mDelegate;
    /** Context the recognizer is made in. */
    public Context mContext;

    @Override
    public void onResults(Bundle results) {
        List<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (texts != null && !texts.isEmpty() && mDelegate != null) {
            mDelegate.onSpeechResult(texts.get(0));
        }
    }

    @Override
    public void onError(int error) {
        Log.e("speech", "recognition error " + error);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
