/*
 * Couples a TestProcedure, which decides frequency, level and ear, with a TonePlayer that sounds
 * them. It registers itself as the procedure's listener and passes the procedure's events on to an
 * optional TestCallback. In auto mode start plays the current stimulus and posts a delayed
 * message; each message runs runStep, which advances the level and, while running, plays and posts
 * again. In manual mode playStimulus writes a chosen stimulus into the procedure and plays it
 * once. onUserResponse records the response, and pause and stop clear the running flag and the
 * pending message that these paths share.
 */
package lorritro.hearing.core.testing.procedures;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 听力测试控制器，封装 {@link TestProcedure} 与 {@link TonePlayer} 的协作。
 * <p>
 * 该控制器负责向测试过程请求下一步刺激、播放刺激音并向上回调测试结果。
 */
public class HearingTestController implements TestProcedure.Listener {

    private static final int MSG_PLAY_NEXT = 501;
    private static final int MSG_RESERVED = 502;

    private TestProcedure test;
    private TonePlayer player;
    private TestCallback callback;
    private boolean running = false;
    private final StepHandler handler = new StepHandler(this);

    private boolean autoPlay;      // 是否自动播放（使用内部定时器）
    private int intervalMs;        // 自动播放间隔（仅在 autoPlay 为 true 时有效）

    /**
     * 构造控制器
     *
     * @param builder Builder 实例
     */
    private HearingTestController(Builder builder) {
        test = builder.test;
        test.setListener(this);
        test.setStartLevel(builder.startLevel);
        // The procedure rotates the list to start at 1000 Hz, so it must be ascending and contain
        // 1000; the default {500, 1000, 2000, 4000} runs as 1000, 2000, 4000, 500.
        test.setFrequencies(builder.frequencies);
        test.setEar(builder.ear);

        player = builder.player;
        // The fade flag reaches the FadePlayer through setOutputEnabled, which calls
        // setFadeEnabled.
        player.setOutputEnabled(builder.fade);

        autoPlay = builder.autoPlay;
        intervalMs = builder.intervalMs;
        callback = builder.callback;
    }

    private static class StepHandler extends Handler {
        /**
         * A weak reference lets a pending delayed message outlive a discarded controller without
         * keeping it reachable; such messages are then dropped.
         */
        private final WeakReference<HearingTestController> ref;

        private StepHandler(HearingTestController controller) {
            // The no-argument Handler constructor binds to the calling thread's Looper, so the
            // controller must be built on a thread that has one, such as the main thread.
            super();
            ref = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            HearingTestController c = ref.get();
            if (c == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PLAY_NEXT:
                    c.runStep();
                    break;
                default:
                    break;
            }
        }
    }

    private void runStep() {
        // The level advances first because the procedure may finish inside nextLevel. Its
        // onFinished calls stop and clears running, so the check stops any playing or rescheduling
        // after the end.
        test.nextLevel();
        if (!running) {
            return;
        }

        // 播放刺激
        player.playTone(test.currentFrequency, test.currentLevel, test.currentEar);

        // 回调给 UI 层
        if (callback != null) {
            callback.onStimulus(test.currentFrequency, test.currentLevel, test.currentEar);
        }

        // 调度下一步（自动模式）
        handler.sendEmptyMessageDelayed(MSG_PLAY_NEXT, intervalMs);
    }

    /**
     * 启动测试循环
     */
    public void start() {
        // Manual mode ignores start. Auto mode plays the procedure's current stimulus without
        // advancing it, then schedules the first step after intervalMs, which is 4000 by default.
        if (!autoPlay) {
            return;
        }
        running = true;
        // 播放初始刺激
        player.playTone(test.currentFrequency, test.currentLevel, test.currentEar);
        if (callback != null) {
            callback.onStimulus(test.currentFrequency, test.currentLevel, test.currentEar);
        }
        handler.sendEmptyMessageDelayed(MSG_PLAY_NEXT, intervalMs);
    }

    /**
     * Procedure events are passed on only when a callback is set.
     */
    @Override
    public void onProgress(float progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public void onResult(float freq, float db, int ear, boolean responded) {
        if (callback != null) {
            callback.onResult(freq, db, ear, responded);
        }
    }

    @Override
    public void onFrequencyChanged(int ear) {
        if (callback != null) {
            callback.onFrequencyChanged(ear);
        }
    }

    /**
     * 手动播放指定频率和响度（使用当前耳侧）
     */
    public void playFrequencyLevel(int frequency, float level) {
        playStimulus(frequency, level, test.currentEar);
    }

    /**
     * 手动指定频率、电平与耳侧进行一次刺激（手动模式）
     *
     * @param frequency 频率 Hz
     * @param level     电平 dB
     * @param ear       耳侧
     */
    public void playStimulus(int frequency, float level, int ear) {
        // Writing the stimulus into the procedure makes a following onUserResponse record at this
        // frequency, level and ear.
        if (autoPlay) {
            // 自动模式下不接受手动刺激
            return;
        }
        running = true;
        test.setCurrentLevel(level);
        test.setCurrentFrequency(frequency);
        test.setEar(ear);
        player.playTone(frequency, level, ear);
        if (callback != null) {
            callback.onStimulus(frequency, level, ear);
        }
    }

    /**
     * stop releases the player before the callback hears of the end.
     */
    @Override
    public void onFinished(boolean success) {
        // 结束
        stop();
        if (callback != null) {
            callback.onFinished(success);
        }
    }

    /**
     * 暂停测试
     */
    public void pause() {
        // Procedure state is kept; calling start again replays its current stimulus and restarts
        // the timer.
        running = false;
        handler.removeMessages(MSG_PLAY_NEXT);
        player.stopTone();
    }

    /**
     * 当用户对当前刺激做出响应时由外部调用。
     * <p>
     * 手动模式下：记录当前刺激的结果并停止播放（不会自动播放下一个刺激）。
     * 自动模式下：记录结果，若仍在运行则立即播放下一个刺激并继续计时。
     */
    public void onUserResponse() {
        // Removing the pending step first makes the next interval count from this response.
        // recordResponse may change the level or finish the test, which clears running through
        // onFinished, so running is read afterwards.
        handler.removeMessages(MSG_PLAY_NEXT);
        // 记录当前刺激的结果
        test.recordResponse();

        if (!autoPlay) {
            // 手动模式：记录结果后停止播放
            running = false;
            player.stopTone();
            return;
        }

        // 若当前处于自动模式，立即安排下一步（如果仍在运行）
        if (running) {
            // 播放下一步刺激
            player.playTone(test.currentFrequency, test.currentLevel, test.currentEar);
            if (callback != null) {
                callback.onStimulus(test.currentFrequency, test.currentLevel, test.currentEar);
            }
            handler.sendEmptyMessageDelayed(MSG_PLAY_NEXT, intervalMs);
        }
    }

    /**
     * 停止并释放资源
     */
    public void stop() {
        // Also called from onFinished when the procedure ends.
        running = false;
        handler.removeMessages(MSG_PLAY_NEXT);
        player.release();
    }

    // ============================================================================
    // Builder
    // ============================================================================

    public static final class Builder {
        /**
         * Defaults are a fresh StaircaseTest, manual mode, no fade, a 4000 ms interval, start
         * level 40, four frequencies, and ear 1 tested first.
         */
        private TestProcedure test = new StaircaseTest();
        private TestCallback callback;
        private TonePlayer player;

        private boolean autoPlay = false;
        private boolean fade = false;
        private int intervalMs = 4000;            // 默认自动模式间隔
        private float startLevel = 40.0f;
        private int[] frequencies = new int[]{500, 1000, 2000, 4000};
        private int ear = 1;

        /**
         * 设置起始声级
         */
        public Builder setStartLevel(float level) {
            this.startLevel = level;
            return this;
        }

        /**
         * 设置自动播放时间间隔
         */
        public Builder setIntervalMs(int intervalMs) {
            this.intervalMs = intervalMs;
            return this;
        }

        /**
         * 设置测试逻辑（例如 {@link CountedTest} 或 {@link StaircaseTest}）
         */
        public Builder setTest(TestProcedure test) {
            this.test = test;
            return this;
        }

        /**
         * 设置 UI 层回调
         */
        public Builder setCallback(TestCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 设置底层音频播放器
         */
        public Builder setPlayer(TonePlayer player) {
            this.player = player;
            return this;
        }

        /**
         * 设置是否自动播放
         *
         * @param autoPlay true 启动自动模式（由控制器按间隔发射）；false 为手动模式
         */
        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /**
         * 设置要测试的频率列表
         */
        public Builder setFrequencies(int[] frequencies) {
            this.frequencies = frequencies;
            return this;
        }

        /**
         * Only the player is required; with no callback the forwarded events are simply dropped.
         */
        public HearingTestController build() {
            if (player == null) {
                throw new IllegalStateException("SoundPlay required.");
            }

            return new HearingTestController(this);
        }

        public Builder setEar(int ear) {
            this.ear = ear;
            return this;
        }

        public Builder setOutputEnabled(boolean fade) {
            this.fade = fade;
            return this;
        }
    }
}
