// Stand-in for the Car Support Library: the car's audio, as audio focus on the phone.
package android.support.car.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public class CarAudioManager {
    /** Car audio usage of music. */
    public static final int CAR_AUDIO_USAGE_MUSIC = 1;

    public final AudioManager audioManager;
    public AudioFocusRequest focusRequest;

    public CarAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Audio attributes of a car usage. */
    public AudioAttributes getAudioAttributesForCarUsage(int carUsage) {
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        if (carUsage == CAR_AUDIO_USAGE_MUSIC) {
            builder.setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
        }
        return builder.build();
    }

    /** Requests audio focus (hint as AudioManager.AUDIOFOCUS_GAIN...); flags are not used on the phone. */
    public int requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener, AudioAttributes attributes, int focusGain, int flags) {
        AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(focusGain).setAudioAttributes(attributes);
        if (listener != null) {
            builder.setOnAudioFocusChangeListener(listener);
        }
        focusRequest = builder.build();
        return audioManager.requestAudioFocus(focusRequest);
    }

    /** Abandons the focus requested with these attributes. */
    public int abandonAudioFocus(AudioManager.OnAudioFocusChangeListener listener, AudioAttributes attributes) {
        AudioFocusRequest request = focusRequest;
        if (request == null || !attributes.equals(request.getAudioAttributes())) {
            request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(attributes).build();
        }
        focusRequest = null;
        return audioManager.abandonAudioFocusRequest(request);
    }
}
