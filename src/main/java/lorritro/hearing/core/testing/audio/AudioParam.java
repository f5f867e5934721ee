/*
 * Holds the playback format of a WAV clip in the form the Android AudioTrack takes. The
 * constructor turns a raw channel count and bit depth into AudioFormat constants, and keeps the
 * sample rate and data size as given. WavUtils builds it from a file header, and both players pass
 * its fields straight to AudioTrack.
 */
package lorritro.hearing.core.testing.audio;

import android.media.AudioFormat;
import android.util.Log;

/**
 * 音频参数
 */
public class AudioParam {

    private static final String TAG = "AudioParam";

    public int channels;
    public int frequency;
    public int sampleBits;
    public int dataSize;

    /**
     * Any channel count other than 1 becomes stereo, and any bit depth other than 8 becomes 16-bit
     * PCM.
     */
    public AudioParam(int numChannels, int sampleRate, int bitsPerSample, int dataSize) {
        if (numChannels == 1) {
            channels = AudioFormat.CHANNEL_OUT_MONO;

        } else {
            channels = AudioFormat.CHANNEL_OUT_STEREO;
        }
        if (bitsPerSample == 8) {
            sampleBits = AudioFormat.ENCODING_PCM_8BIT;
        } else {
            sampleBits = AudioFormat.ENCODING_PCM_16BIT;
        }
        frequency = sampleRate;
        this.dataSize = dataSize;
        Log.e(TAG, "mChannel = " + channels + "||mFrequency = " + frequency + "||mSampleBit = " + sampleBits + "||mDataSize = " + this.dataSize);
    }

    public int getFrequency() {
        return frequency;
    }

    /**
     * The setters store the value unchanged, with none of the constructor's conversion.
     */
    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getSampleBits() {
        return sampleBits;
    }

    public void setSampleBits(int sampleBits) {
        this.sampleBits = sampleBits;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }
}
