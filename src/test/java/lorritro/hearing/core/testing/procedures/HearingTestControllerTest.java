/*
 * The test builds a HearingTestController with a StaircaseTest, a QuietPlayer that plays nothing,
 * and a Recorder callback. It then advances the paused main looper 5000 ms at a time, so each step
 * lets the next scheduled stimulus run. Recorder, an inner class, appends each onResult call to
 * the shared results list as text. The test checks that after a hit at 40 dB and two misses below
 * it, one result is recorded.
 */
package lorritro.hearing.core.testing.procedures;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lorritro.hearing.core.testing.audio.FadePlayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The staircase pure-tone test as the test screen runs it: timed stimuli every 5 s from 40 dB, the user's responses in between. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HearingTestControllerTest {

    /**
     * This list is shared with Recorder. JUnit creates a new test instance for each test method,
     * so the list starts empty each time.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void heardAtTheStartLevelThenMissedBelowRecordsTheHeardLevel() {
        // The interval of 5000 ms matches the time step() advances, so each step covers one
        // stimulus.
        HearingTestController controller = new HearingTestController.Builder()
                .setFrequencies(new int[]{125, 250, 500, 1000, 2000, 4000, 8000})
                .setAutoPlay(true)
                .setTest(new StaircaseTest())
                .setPlayer(new QuietPlayer())
                .setEar(1)
                .setIntervalMs(5000)
                .setStartLevel(40f)
                .setCallback(new Recorder())
                .build();

        controller.start();            // 1000 Hz at 40 dB
        controller.onUserResponse();   // heard: 10 lower, 30 dB
        step();                        // missed at 30: 5 up, 35 dB
        step();                        // missed at 35 too

        // There is one entry only: the misses at 30 and 35 dB produce no onResult call, and the
        // result keeps the heard level, 40.
        assertEquals("[1000 Hz 40.0 dB ear 1 heard]", results.toString());
    }

    private static void step() {
        // In PAUSED looper mode, scheduled stimuli run only when the main looper is advanced;
        // idleFor runs the tasks that fall due within 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
    }

    /** Plays nothing; the controller only needs a player to hand the stimuli to. */
    private static class QuietPlayer extends TonePlayer {
        QuietPlayer() {
            // This sets the inherited output field with a FadePlayer made from a null Context; the
            // empty overrides below never touch it.
            output = new FadePlayer((Context) null);
        }

        @Override
        protected void stopTone() {
        }

        @Override
        protected void playTone(int freq, float db, int ear) {
        }

        @Override
        protected void release() {
        }
    }

    private class Recorder implements TestCallback {
        @Override
        public void onProgress(float progress) {
        }

        @Override
        public void onResult(float freq, float db, int ear, boolean responded) {
            // freq is cast to int so 1000.0 prints as "1000", while db keeps its float form, such
            // as "40.0".
            results.add((int) freq + " Hz " + db + " dB ear " + ear + (responded ? " heard" : " missed"));
        }

        @Override
        public void onStimulus(float freq, float db, int ear) {
        }

        @Override
        public void onFinished(boolean success) {
        }

        @Override
        public void onStopped(boolean normal) {
        }

        @Override
        public void onFrequencyChanged(int ear) {
        }
    }
}
