/*
 * A TonePlayer whose play, stop and release calls do nothing, so a procedure can run with no audio
 * output.
 */
package lorritro.hearing.core.testing.procedures;

/**
 * 静默播放器，不产生任何音频输出
 */
public class SilentTonePlayer extends TonePlayer {

    @Override
    public void stopTone() {
        // No-op
    }

    @Override
    public void playTone(int freq, float db, int ear) {
        // No-op
    }

    @Override
    public void release() {
        // No-op
    }
}
