/*
 * Plays a tone whose volume comes from the ear's own table row at the frequency's position in
 * FREQUENCIES_INT. It switches between low- and high-level tone buffers at 40 dB and sends the
 * tone to one or both stereo sides by ear.
 */
package lorritro.hearing.core.testing.procedures;

import lorritro.hearing.core.testing.TestConstants;
import lorritro.hearing.core.testing.audio.AudioParam;
import lorritro.hearing.core.testing.audio.FadePlayer;
import lorritro.hearing.core.testing.audio.ToneGenerator;

import java.util.Arrays;

/**
 * 每个耳式表播放器，左右耳支持不同的校准值
 */
public class PerEarTablePlayer extends TonePlayer {
    private double[][] audioTable;

    /**
     * 构造函数
     *
     * @param instrumentData 耳机校准数据
     */
    public PerEarTablePlayer(double[][] instrumentData) {
        output = new FadePlayer(new AudioParam(1, 48000, 16, 0));
        audioTable = instrumentData;
    }

    @Override
    public void stopTone() {
        if (output != null) {
            output.pause();
        }
    }

    @Override
    public void playTone(int freq, float db, int ear) {
        // 获取频率索引（从0开始）
        int freqIndex = Arrays.binarySearch(TestConstants.FREQUENCIES_INT, freq);

        // freq must be in FREQUENCIES_INT, and the table needs a row for each ear value passed.
        double sound = audioTable[ear][freqIndex];
        double toneVol;
        // Up to 40 dB the exponent gets +40 and the low-level buffer is used: sound 20 at db 30
        // gives 10^2.5 ≈ 316, a volume of about 3.2e-7; at db 50 it gives 10^1.5 ≈ 31.6.
        if (db <= 40) {
            toneVol = Math.pow(10, (db - sound + 40) / 20);
        } else {
            toneVol = Math.pow(10, (db - sound) / 20);
        }
        toneVol = toneVol > 999999999 ? 999999999 : toneVol;

        float volume = (float) toneVol / 1000000000.00f;
        byte[] buffer = null;
        if (db <= 40) {
            // Tone buffers are picked by 1-based frequency position.
            buffer = ToneGenerator.lowLevelTone(freqIndex + 1);
        } else {
            buffer = ToneGenerator.highLevelTone(freqIndex + 1);
        }

        // 根据耳朵选择输出
        switch (ear) {
            case 0: // 左耳
                output.playBytesStereo(buffer, volume, 0f);
                break;
            case 1: // 右耳
                output.playBytesStereo(buffer, 0f, volume);
                break;
            default: // 双耳
                output.playBytesStereo(buffer, volume, volume);
                break;
        }

        // 如果还没在播放，开始播放
        if (!output.isPlaying()) {
            output.resume();
        }
    }

    @Override
    public void release() {
        if (output != null) {
            output.stop();
        }
    }
}
