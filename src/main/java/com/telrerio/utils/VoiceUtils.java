package com.telrerio.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报 (system TextToSpeech). Callers check the "yuyin" switch before speaking.
 */
public class VoiceUtils {

    private static TextToSpeech textToSpeech;
    private static boolean ready;
    private static String pending;

    /**
     * Speaks the text, replacing whatever is being spoken. The engine is made on first use; text
     * given before it is ready is spoken once it is.
     */
    public static void TextToSpeech(final String text, Context context) {
        if (textToSpeech == null) {
            ready = false;
            pending = text;
            textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                        textToSpeech.setLanguage(Locale.CHINA);
                        ready = true;
                        if (pending != null) {
                            speak(pending);
                            pending = null;
                        }
                    }
                }
            });
            return;
        }
        if (ready) {
            speak(text);
        } else {
            pending = text;
        }
    }

    private static void speak(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "voice");
    }

    /**
     * Stops the current speech; the engine stays.
     */
    public static void speechStop() {
        pending = null;
        if (textToSpeech != null && ready) {
            textToSpeech.stop();
        }
    }

    /**
     * Releases the engine; the next TextToSpeech call makes a new one.
     */
    public static void stopTextToVoice() {
        pending = null;
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        ready = false;
    }
}
