/*
 * Plays a WAV raw resource in a repeating loop through a streaming AudioTrack. load reads the
 * header and the volume-scaled samples through WavUtils, and it creates the track on first use.
 * play, pause and stop drive a small state machine and start or end the PlayLoop thread. That
 * thread writes the byte array chunk by chunk from playOffset and wraps to the start at the end.
 * The track, the data array, playOffset and the stop flag are shared between the caller thread and
 * the loop thread, and load must succeed before play, pause or stop do anything.
 */
package lorritro.hearing.core.testing.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.IOException;
import java.io.InputStream;

/**
 * 音频播放封装
 */
public class CustomPlayer {

    private static final String TAG = "CustomPlayer";

    public static final int SAMPLE_BITS_16 = 16;

    /**
     * 未准备
     */
    public static final int STATE_STOPPED = 0;

    /**
     * 准备好
     */
    public static final int STATE_PREPARED = 1;

    /**
     * 正在播放
     */
    public static final int STATE_PLAYING = 2;

    /**
     * 暂停
     */
    public static final int STATE_PAUSED = 3;

    //Encapsulated audio parameters
    private AudioParam audioParam;

    //Audio data
    private byte[] audioData;

    //Current playback position
    private int playOffset = 0;
    private int loopCount;

    private Context context;
    private AudioTrack audioTrack;
    private PlayLoop playThread;

    /**
     * Set only by a successful load and cleared by release; play, pause and stop return false
     * while it is false.
     */
    private boolean loaded = false;
    /**
     * The loop thread reads this each pass, so it is volatile; startPlayThread clears it and
     * stopPlayThread sets it.
     */
    private volatile boolean stopRequested = false;

    private int bufferSize = 0;

    private int state = STATE_STOPPED;

    public CustomPlayer(Context context) {
        this(context, null);
    }

    public CustomPlayer(Context context, AudioParam audioParam) {
        this.context = context;
        setAudioParam(audioParam);
    }

    /**
     * @param state 播放器状态
     */
    private synchronized void setState(int state) {
        this.state = state;
    }

    /**
     * 打开资源
     *
     * @param resId 资源ID
     * @return 资源输入流
     */
    private InputStream openResource(int resId) {
        return context.getResources().openRawResource(resId);
    }

    /**
     * 加载WAV音频文件
     *
     * @param resId  文件ID
     * @param volume 声音大小
     */
    private void loadWav(int resId, float volume) {
        // Used while a clip is playing or paused: the new array replaces audioData under the
        // running loop, which picks it up on its next pass. Errors are printed and not reported
        // back.
        InputStream inputStream = null;
        try {
            inputStream = openResource(resId);
            //加载文件信息
            AudioParam audioParam = WavUtils.readHeader(inputStream);
            setAudioParam(audioParam);
            // The track is built only when none exists, so it keeps the format of the first loaded
            // clip until release drops it.
            if (audioTrack == null) {
                createAudioTrack();
            }
            //读取音频数据
            byte[] data = WavUtils.readScaledData(audioParam, inputStream, volume);
            setAudioData(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the current audioParam, so a header-derived value must have been set first.
     */
    private void createAudioTrack() {
        // Minimum buffer size in bytes; PlayLoop writes at most this many bytes per pass, so the
        // play offset moves in steps of at most this size.
        bufferSize = AudioTrack.getMinBufferSize(audioParam.frequency, audioParam.channels, audioParam.sampleBits);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, audioParam.frequency, audioParam.channels, audioParam.sampleBits,
                bufferSize, AudioTrack.MODE_STREAM);
    }

    /**
     * The field is nulled so that a later load builds a new track.
     */
    private void releaseAudioTrack() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * 开始播放线程
     */
    private void startPlayThread() {
        // Only one loop thread runs at a time; a call while it runs does nothing.
        if (playThread == null) {
            stopRequested = false;
            playThread = new PlayLoop();
            playThread.start();
        }
    }

    /**
     * 停止播放线程
     */
    private void stopPlayThread() {
        if (playThread != null) {
            // The thread is kept in a local because the field is cleared before the join.
            PlayLoop thread = playThread;
            stopRequested = true;
            playThread = null;
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                audioTrack.stop(); // causes write call to return
            }
            try {
                // Waits until the loop has seen stopRequested and left run, so no write touches
                // the track after this returns.
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it.
                Thread.currentThread().interrupt();
            }
        }
    }

    public void setVolume(float left, float right) {
        if (audioTrack != null)
            audioTrack.setStereoVolume(left, right);
    }

    public void setAudioParam(AudioParam audioParam) {
        this.audioParam = audioParam;
    }

    public void setAudioData(byte[] audioData) {
        this.audioData = audioData;
    }

    /**
     * stop runs first so the loop thread is joined before the track it writes to is released; the
     * method returns true even when nothing was loaded.
     */
    public boolean release() {
        stop();
        releaseAudioTrack();
        loaded = false;
        setState(STATE_STOPPED);
        return true;
    }

    /**
     * 加载资源
     *
     * @param resId  资源ID
     * @param volume 声音大小
     * @return 是否加载成功
     */
    public boolean load(int resId, float volume) {
        // While playing or paused, the new data is swapped in without changing the state, and true
        // is returned.
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            loadWav(resId, volume);
            return true;
        } else {
            InputStream inputStream = null;
            try {
                inputStream = openResource(resId);
                //加载文件信息
                AudioParam audioParam = WavUtils.readHeader(inputStream);
                setAudioParam(audioParam);
                if (audioTrack == null) {
                    createAudioTrack();
                }
                //读取音频数据
                byte[] data = WavUtils.readScaledData(audioParam, inputStream, volume);
                setAudioData(data);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (audioData == null || audioParam == null) {
            return false;
        }

        loaded = true;

        // PREPARED means the next play starts from offset 0.
        setState(STATE_PREPARED);

        return true;
    }

    /**
     * 播放资源
     */
    public boolean play() {
        if (!loaded) {
            return false;
        }

        // PLAYING and STOPPED take no action and still return true.
        switch (state) {
            case STATE_PREPARED:
                // Starting from PREPARED rewinds the clip; the PAUSED case keeps playOffset, so
                // playback continues where pause left it.
                playOffset = 0;
                setState(STATE_PLAYING);
                startPlayThread();
                break;

            case STATE_PAUSED:
                setState(STATE_PLAYING);
                startPlayThread();
                break;
        }
        return true;
    }

    /**
     * 暂停播放
     */
    public boolean pause() {
        if (!loaded) {
            return false;
        }

        if (state == STATE_PLAYING) {
            setState(STATE_PAUSED);
            // Ending the thread leaves playOffset in place, so play resumes mid-clip.
            stopPlayThread();
        }

        return true;
    }

    public boolean stop() {
        if (!loaded) {
            return false;
        }
        loopCount = 0;
        // The state becomes PREPARED before the join, so the next play restarts at offset 0.
        setState(STATE_PREPARED);
        stopPlayThread();
        return true;
    }

    public int getState() {
        return state;
    }

    /**
     * Called from the loop thread when a write throws; a paused player keeps PAUSED so that play
     * can resume it.
     */
    public void onPlayThreadEnded() {
        playThread = null;
        if (state != STATE_PAUSED) {
            setState(STATE_PREPARED);
        }
    }

    class PlayLoop extends Thread {
        @Override
        public void run() {
            // Starts the track once, then writes until stopRequested is set or a write throws.
            audioTrack.play();//开始播放
            while (!stopRequested) {
                try {
                    // Example: with bufferSize 4096 and 10000 bytes of data, the writes are 4096,
                    // 4096 and 1808 bytes, after which playOffset reaches 10000 and wraps to 0.
                    int size = Math.min(bufferSize, audioData.length - playOffset);
                    audioTrack.write(audioData, playOffset, size);//(字节1,从哪个字节播放,播放大小);
                    // The offset advances by the requested size whatever value write returns.
                    playOffset += size;
                } catch (Exception e) {
                    e.printStackTrace();
                    onPlayThreadEnded();
                    break;
                }
                //如果已经读到结尾,播放完毕,可以返回
                if (playOffset >= audioData.length) {
                    // No looping supported in non-static AudioTrack mode.
                    // Handle it ourselves - seek to the beginning.
                    playOffset = 0;
                }
            }
            //Make sure the audio track is in stopped state
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                audioTrack.stop();
            }

        }
    }

}
