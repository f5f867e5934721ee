/*
 * Plays a tone using one calibration value per frequency position in FREQUENCIES_INT for every
 * ear. It chooses low- or high-level buffers at 40 dB and routes the tone to one or both stereo
 * sides by ear.
 */
package lorritro.hearing.core.testing.procedures;

import lorritro.hearing.core.testing.TestConstants;
import lorritro.hearing.core.testing.audio.AudioParam;
import lorritro.hearing.core.testing.audio.FadePlayer;
import lorritro.hearing.core.testing.audio.ToneGenerator;

import java.util.Arrays;

/**
 * 单表播放器，左右耳使用相同的校准值
 */
public class SingleTablePlayer extends TonePlayer {
    private double[] audioTable;

    /**
     * 构造函数
     *
     * @param instrumentData 耳机校准数据
     */
    public SingleTablePlayer(double[] instrumentData) {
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

        double sound = audioTable[freqIndex];
        double toneVol;
        if (db <= 40) {
            // Up to 40 dB the value is added as is; above it, 40 is taken off and the high-level
            // buffer is used. Sound -20 gives 10^0.5 ≈ 3.16 (a volume of about 3.2e-5) at db 30
            // and 10^-0.5 ≈ 0.316 at db 50.
            toneVol = Math.pow(10, (sound + db) / 20);
        } else {
            toneVol = Math.pow(10, (sound + db - 40) / 20);
        }
        // The cap keeps the scaled volume below 1; freq must be in FREQUENCIES_INT.
        toneVol = toneVol > 99999 ? 99999 : toneVol;

        float volume = (float) toneVol / 100000.00f;
        byte[] buffer;
        if (db <= 40) {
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
            // Ear values other than 0 and 1 get equal volume on both sides.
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
