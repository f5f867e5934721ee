/*
 * Plays 16-bit PCM clips without end through a streaming AudioTrack. It ramps the sample level
 * when the clip or volume changes and can overlay a repeating on/off envelope. playBytes and load
 * decode bytes into pendingSamples and set a target level. The FadeLoop thread writes one buffer
 * per pass and then calls renderSamples, which steps currentVolume per sample toward the target
 * and, once a ramp down ends, swaps pending samples in and ramps up. pause ramps to silence and
 * keeps the thread running, while stop joins the thread, releases the track and forgets the clip.
 */
package lorritro.hearing.core.testing.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.InputStream;
import java.util.Arrays;

/**
 * 音频播放, 声音大小渐变
 */
public class FadePlayer {

    /**
     * Each pass writes the whole enveloped or plain buffer and only then renders the next one, so
     * the buffers are refilled after write returns.
     */
    private class FadeLoop extends Thread {

        @Override
        public void run() {
            audioTrack.play();
            while (!stopRequested) {
                try {
                    if (fadeEnabled) {
                        audioTrack.write(fadedSamples, 0, fadedSamples.length);
                    } else {
                        audioTrack.write(outputSamples, 0, outputSamples.length);
                    }
                    renderSamples();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * 未准备
     */
    public static final int STATE_STOPPED = 0;

    /**
     * 淡出
     */
    public static final int STATE_FADING_OUT = 1;

    /**
     * 播放
     */
    public static final int STATE_PLAYING = 2;

    private static final float VOLUME_STEP = 0.0001F;
    /**
     * Envelope period in samples; applyFade counts fadePosition from 1 up to this value and then
     * restarts.
     */
    private static final int CYCLE_LENGTH = 23040;

    private int resourceId;

    private AudioTrack audioTrack;
    private AudioParam audioParam;
    private Context context;
    private FadeLoop playThread;
    private boolean fadeEnabled;
    private int fadePosition;

    /**
     * Index 0 marks that the current ramp reached its target. Index 1 marks that one more pass at
     * that level was rendered, after which outputSamples is left as is. setTargetVolume clears
     * both.
     */
    private boolean[] transitionDone = new boolean[]{false, false};
    /**
     * currentVolume is the level applied per sample, targetVolume is where it ramps, pendingVolume
     * is the level for the next swapped-in clip, and savedVolume is the target held across a
     * pause.
     */
    private float currentVolume = 0f;
    private float targetVolume = 0f;
    private float pendingVolume = 0f;
    private float savedVolume = 0f;
    /**
     * Channel gains applied to the track, not to the samples.
     */
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    private int minBufferSize = 0;
    private volatile boolean stopRequested = false;
    private int state = STATE_STOPPED;

    private byte[] audioData;

    private short[] sourceSamples;
    private short[] outputSamples;
    private short[] fadedSamples;
    private short[] pendingSamples;

    public FadePlayer(Context context) {
        fadeEnabled = true;
        fadePosition = 1;
        this.context = context;
    }

    /**
     * Without a Context, load cannot open a resource, so only playBytes and playBytesStereo can
     * feed this instance.
     */
    public FadePlayer(AudioParam audioParam) {
        fadeEnabled = true;
        fadePosition = 1;
        createAudioTrack(audioParam);
    }

    private void setTargetVolume(float targetVolume) {
        this.targetVolume = targetVolume;
        transitionDone[0] = false;
        transitionDone[1] = false;
    }

    private void applyStereoVolume(float leftVolume, float rightVolume) {
        if (audioTrack != null) {
            audioTrack.setStereoVolume(leftVolume, rightVolume);
        }
    }

    private synchronized void setState(int state) {
        this.state = state;
    }

    private void createAudioTrack(AudioParam audioParam) {
        this.audioParam = audioParam;
        minBufferSize = AudioTrack.getMinBufferSize(audioParam.frequency, audioParam.channels, audioParam.sampleBits);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, audioParam.frequency, audioParam.channels, audioParam.sampleBits, minBufferSize, AudioTrack.MODE_STREAM);
    }

    private void decodeSamples(byte[] audioData) {
        // Repeats the clip until it covers at least minBufferSize bytes. With a minimum of 3000
        // and a 1000-byte clip, (3 + 1) * 1000 / 2 gives 2000 shorts, which is four copies; a clip
        // longer than the minimum is used once.
        short[] samples = new short[(minBufferSize / audioData.length + 1) * audioData.length / 2];
        for (int i = 0; i < samples.length; i++) {
            // Each byte pair is read as a little-endian sample, and the modulo wraps indexes back
            // into the clip.
            samples[i] = (short) ((audioData[(i * 2) % audioData.length] & 255) | (audioData[(i * 2 + 1) % audioData.length] << 8));
        }
        // Kept as pending; renderSamples swaps it in once the current ramp ends.
        pendingSamples = samples;
    }

    private InputStream openResource(int resourceId) {
        return context.getResources().openRawResource(resourceId);
    }

    /**
     * Installs the pending clip with fresh buffers of its length, starts a ramp toward
     * pendingVolume and renders the first buffer. Returns false when nothing is pending.
     */
    private boolean swapPendingSamples() {
        if (pendingSamples != null) {
            sourceSamples = pendingSamples;
            outputSamples = new short[pendingSamples.length];
            fadedSamples = new short[pendingSamples.length];
            setTargetVolume(pendingVolume);
            pendingSamples = null;
            renderSamples();
            applyStereoVolume(leftVolume, rightVolume);
            return true;
        }

        return false;
    }

    private void startPlayThread() {
        if (playThread == null) {
            // stop() released the track; a clip played after it gets a new one in the same format.
            if (audioTrack == null && audioParam != null) {
                createAudioTrack(audioParam);
                applyStereoVolume(leftVolume, rightVolume);
            }
            stopRequested = false;
            playThread = new FadeLoop();
            playThread.start();
        }
    }

    private void stopPlayThread() {
        if (playThread != null) {
            // The join waits for the loop to finish its current write and leave run.
            stopRequested = true;
            try {
                playThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            playThread = null;
        }
    }

    private void releaseAudioTrack() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * While the first ramp runs, samples are scaled with the level stepped once per sample. After
     * it ends, a pending clip is swapped in if one exists; otherwise one more buffer is rendered
     * at the final level and then kept. Example: ramping from 1 to 0 at 0.0001 per sample takes
     * 10000 samples, spread over as many passes as the buffer length needs.
     */
    private void renderSamples() {
        int totalPlayedSamples = 0;

        if (transitionDone[0]) {
            if (!swapPendingSamples() && !transitionDone[1]) {
                for (int i = totalPlayedSamples; i < outputSamples.length; i++) {
                    if (!stepVolume()) {
                        transitionDone[1] = true;
                    }
                    // For levels from 0 to 1, the scaled sample stays within short range.
                    outputSamples[i] = (short) (currentVolume * sourceSamples[i]);
                }
            }
        } else {
            for (int i = totalPlayedSamples; i < outputSamples.length; i++) {
                if (!stepVolume()) {
                    transitionDone[0] = true;
                }
                outputSamples[i] = (short) (currentVolume * sourceSamples[i]);
            }
        }

        // The envelope writes into fadedSamples and leaves outputSamples for a plain write.
        if (fadeEnabled) {
            applyFade();
        }
    }

    /**
     * fadePosition carries on across calls, so the envelope runs without a break over buffer
     * boundaries. Example: at position 10560, opacity is 1 - (10560 - 9600) / 1920 = 0.5.
     */
    private void applyFade() {
        //Apply a periodic envelope to generated samples:
        //full level, fade out, silence, fade in.
        for (int i = 0; i < outputSamples.length; i++) {
            float opacity;
            if (fadePosition <= 9600) { // full level
                fadedSamples[i] = outputSamples[i];
            } else if (fadePosition <= 11520) { // fade out
                opacity = 1 - (fadePosition - 9600) / 1920f;
                fadedSamples[i] = (short) (opacity * outputSamples[i]);
            } else if (fadePosition <= 21120) { // silence
                fadedSamples[i] = 0;
            } else { // fade in
                opacity = (fadePosition - 21120) / 1920f;
                fadedSamples[i] = (short) (opacity * outputSamples[i]);
            }
            fadePosition++;
            if (fadePosition > CYCLE_LENGTH) { // restart the cycle
                fadePosition = 1;
            }
        }
    }

    /**
     * Moves currentVolume one step toward targetVolume and returns true, and a gap within one step
     * snaps to the target. It returns false only when the two are already equal, which is how
     * renderSamples detects the end of a ramp.
     */
    private boolean stepVolume() {
        if (currentVolume != targetVolume) {
            if (Math.abs(currentVolume - targetVolume) <= VOLUME_STEP) {
                currentVolume = targetVolume;
                return true;
            } else if (currentVolume > targetVolume) {
                currentVolume -= 0.0001f;
                return true;
            } else if (currentVolume < targetVolume) {
                currentVolume += 0.0001f;
                return true;
            }
        }

        return false;
    }

    /**
     * 加载资源
     *
     * @param resourceId 资源ID
     * @param volume     音量
     */
    public void load(int resourceId, float volume) throws Exception {
        // Loading the same resource again only changes the level; any other resource is read and
        // handed to playBytes.
        if (this.resourceId == resourceId) {
            setTargetVolume(volume);
        } else {
            this.resourceId = resourceId;

            //打开资源流
            InputStream is = openResource(resourceId);
            try {
                //读取音频头数据
                AudioParam audioParam = WavUtils.readHeader(is);

                // The track keeps the format of the first clip, and later clips are played in that
                // format.
                if (audioTrack == null) {
                    createAudioTrack(audioParam);
                }

                // The data is raw and unscaled; renderSamples applies the level per sample.
                playBytes(WavUtils.readData(audioParam, is), volume);
            } finally {
                is.close();
            }
        }
    }

    /**
     * 是否打开淡出效果
     *
     * @param fadeEnabled true: 打开; false: 关闭;
     */
    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        // Restarting at 1 begins the envelope with its full-level part.
        this.fadePosition = 1;
    }

    /**
     * 播放数据
     *
     * @param audioData 音频数据
     * @param volume    音量
     */
    public void playBytes(byte[] audioData, float volume) {
        // Same bytes: only the level ramps toward the new volume.
        if (Arrays.equals(this.audioData, audioData)) {
            setTargetVolume(volume);
        } else {
            // First clip: it is installed at once and the thread is started, with currentVolume
            // ramping from its present value.
            if (this.audioData == null) {
                this.audioData = audioData;
                pendingVolume = volume;
                decodeSamples(this.audioData);
                swapPendingSamples();
                renderSamples();
                startPlayThread();
            } else {
                // A different clip: the current one ramps down to 0, and renderSamples then swaps
                // in the new one and ramps it up to volume.
                this.audioData = audioData;
                pendingVolume = volume;
                setTargetVolume(0f);
                decodeSamples(this.audioData);
            }
        }
        setState(STATE_PLAYING);
    }

    /**
     * 播放数据
     *
     * @param audioData   音频数据
     * @param leftVolume  左声道音量
     * @param rightVolume 右声道音量
     */
    public void playBytesStereo(byte[] audioData, float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (Arrays.equals(this.audioData, audioData)) {
            // Same clip while paused: the level ramps back to full, and the channel gains are
            // reapplied in every case.
            if (state == STATE_FADING_OUT) {
                setTargetVolume(1f);
            }
            applyStereoVolume(this.leftVolume, this.rightVolume);
        } else {
            if (this.audioData == null) {
                this.audioData = audioData;
                // The sample level is fixed at 1 here, so loudness comes only from the stereo
                // gains.
                pendingVolume = 1f;
                decodeSamples(this.audioData);
                swapPendingSamples();
                renderSamples();
                startPlayThread();
            } else {
                this.audioData = audioData;
                pendingVolume = 1f;
                setTargetVolume(0f);
                decodeSamples(this.audioData);
            }
        }
        setState(STATE_PLAYING);
    }

    /**
     * 恢复播放
     *
     * @return false: 已经停止状态; true: 其它
     */
    public boolean resume() {
        if (state == STATE_STOPPED) {
            return false;
        } else {
            if (state == STATE_FADING_OUT) {
                // startPlayThread does nothing while the loop runs; the level ramps back to the
                // target saved by pause.
                startPlayThread();
                setTargetVolume(savedVolume);
                setState(STATE_PLAYING);
            }

            return true;
        }
    }

    /**
     * 暂停播放
     *
     * @return false: 已经停止状态; true: 其它
     */
    public boolean pause() {
        if (state == STATE_STOPPED) {
            return false;
        } else {
            // The target is saved rather than the current level, so a resume after a pause that
            // came mid-ramp heads to where that ramp was going.
            savedVolume = targetVolume;
            setTargetVolume(0f);
            setState(STATE_FADING_OUT);
            return true;
        }
    }

    /**
     * 停止播放
     *
     * @return true
     */
    public boolean stop() {
        // Joining before the release keeps the loop from writing to a released track. Clearing
        // audioData and resourceId makes the next load or playBytes treat its clip as new.
        stopPlayThread();
        releaseAudioTrack();
        audioData = null;
        resourceId = 0;
        setState(STATE_STOPPED);
        return true;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getState() {
        return state;
    }
}
