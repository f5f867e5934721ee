/*
 * Plays a tone whose volume comes from three calibration rows chosen by ear (rows ear, ear+2 and
 * ear+4), read at the column of the frequency's position in FREQUENCIES_INT; the ear only selects
 * rows.
 */
package lorritro.hearing.core.testing.procedures;

import lorritro.hearing.core.testing.TestConstants;
import lorritro.hearing.core.testing.audio.AudioParam;
import lorritro.hearing.core.testing.audio.FadePlayer;
import lorritro.hearing.core.testing.audio.ToneGenerator;

import java.util.Arrays;

/**
 * 偏移表播放器，按耳侧偏移读取校准表中的多组校准值来计算音量。
 */

public class OffsetTablePlayer extends TonePlayer {

    private double[][] audioTable;

    /**
     * 构造函数
     *
     * @param instrumentData 耳机校准数据
     */
    public OffsetTablePlayer(double[][] instrumentData) {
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
        // 生成音调数据
        byte[] buffer = ToneGenerator.toneForFrequency(freq);

        // 获取频率索引（从0开始）
        int freqIndex = Arrays.binarySearch(TestConstants.FREQUENCIES_INT, freq);

        // 获取校准值
        double sound = audioTable[ear + 2][freqIndex];
        // freq must be one of FREQUENCIES_INT, since binarySearch gives a negative index
        // otherwise, and the table needs at least ear+5 rows.
        double earcal = audioTable[ear][freqIndex];
        double earadd = audioTable[ear + 4][freqIndex];

        // 计算音量
        double toneVol = Math.pow(10, (db - (earcal - sound + earadd)) / 20);
        // Example: db 40, earcal 20, sound 10 and earadd 0 give 10^((40-10)/20) ≈ 31.6, so the
        // volume is about 3.16e-6; values at or above 1 are held just under it.
        float volume = (float) toneVol / 10000000.0f;
        volume = volume >= 1.0f ? 0.9999999f : volume;

        // 填充并播放
        output.playBytes(buffer, volume);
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
