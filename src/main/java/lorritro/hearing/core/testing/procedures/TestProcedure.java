/*
 * Holds the state every procedure shares: start and current level, current frequency and ear, a
 * frequency list rotated to start at 1000 Hz, and per-ear results keyed by frequency. Subclasses
 * pick levels in nextLevel and recordResponse and call recordResult, advanceFrequency and
 * switchEarOrFinish, which report to the Listener. The listener must be set before any result, and
 * setStartLevel and setFrequencies must run before the first stimulus.
 */
package lorritro.hearing.core.testing.procedures;

import android.util.SparseArray;

import java.util.Arrays;

/**
 * 测试过程基类
 */
public abstract class TestProcedure {

    /**
     * 测量监听接口
     */
    public interface Listener {
        // 进度
        void onProgress(float progress);

        // 结果
        void onResult(float freq, float db, int ear, boolean responded);

        // 切换耳朵
        void onFrequencyChanged(int ear);

        // 结束
        void onFinished(boolean success);
    }

    // 每个频率的未知值
    static final float UNSET_LEVEL = 404.0f;
    static final float MIN_LEVEL = 15.0f;
    static final float MAX_LEVEL = 90.0f;

    /**
     * 至关重要的参数
     */
    protected Listener listener;
    float startLevel;
    float currentLevel;
    int currentFrequency;
    int currentEar;

    /**
     * 内部全局参数
     */
    private int[] frequencies;
    private int frequencyIndex = 0;
    int frequencyCount;
    /**
     * Keyed by frequency, so a repeated frequency overwrites its entry and size counts the
     * distinct frequencies done for that ear.
     */
    SparseArray<Float> resultsEar1 = new SparseArray<>();
    SparseArray<Float> resultsEar0 = new SparseArray<>();

    TestProcedure() {
    }

    // 把频率数组旋转为从 1000 Hz 开始
    private int[] rotateFrequencies(int[] array) {
        // The array must be ascending and contain 1000, as binarySearch finds the split; {500,
        // 1000, 2000, 4000} gives idx 1 and the result {1000, 2000, 4000, 500}.
        int[] r = new int[array.length];
        int idx = Arrays.binarySearch(array, 1000);
        System.arraycopy(array, idx, r, 0, array.length - idx);
        System.arraycopy(array, 0, r, array.length - idx, idx);
        return r;
    }

    // 定时推进到下一个声级
    abstract void nextLevel();

    // 处理用户响应
    abstract void recordResponse();

    void setCurrentLevel(float level) {
        currentLevel = level;
    }

    void setCurrentFrequency(int frequency) {
        currentFrequency = frequency;
    }

    /**
     * 设置监听者
     *
     * @param listener Listener
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 记录一个结果
     *
     * @param heard 是否听到了
     */
    protected void recordResult(boolean heard) {
        // onResult is sent before storing. Progress adds half a step per result: 4 frequencies and
        // 3 results give 3/2/4 = 0.375.
        listener.onResult(currentFrequency, currentLevel, currentEar, heard);
        if (currentEar == 1) {
            resultsEar1.put(currentFrequency, currentLevel);
        } else {
            resultsEar0.put(currentFrequency, currentLevel);
        }

        float progress = ((float) resultsEar1.size() + resultsEar0.size()) / 2.0f / frequencyCount;
        listener.onProgress(progress);
    }

    void setFrequencies(int[] frequencies) {
        this.frequencies = rotateFrequencies(frequencies);
        // Reads frequencyIndex, which is 0 only until the procedure first advances.
        currentFrequency = this.frequencies[frequencyIndex];
        frequencyCount = this.frequencies.length;
    }

    void setStartLevel(float level) {
        this.startLevel = level;
        this.currentLevel = level;
    }

    void setEar(int ear) {
        this.currentEar = ear;
    }

    /**
     * 以当前声级记录一个听到的结果
     */
    protected void recordHeard() {
        recordResult(true);
    }

    /**
     * 一个频率的测量完成了，接着测下一个
     */
    void advanceFrequency() {
        // While the current ear has fewer results than frequencies, the index moves on and the
        // level goes back to start. The result that fills the ear leads to the other ear or to the
        // end.
        if (currentEar == 1) {
            if (resultsEar1.size() < frequencyCount) {
                currentLevel = startLevel;
                frequencyIndex++;
                currentFrequency = frequencies[frequencyIndex];
            } else {
                switchEarOrFinish();
            }
            return;
        }

        if (resultsEar0.size() < frequencyCount) {
            currentLevel = startLevel;
            frequencyIndex++;
            currentFrequency = frequencies[frequencyIndex];
        } else {
            switchEarOrFinish();
        }
    }

    /**
     * 结束或者切换耳朵
     */
    void switchEarOrFinish() {
        // Ear 1 is chosen if it has no results yet, then ear 0, so both ears run from the first
        // rotated frequency whichever ear starts; with both filled, the test ends successfully.
        if (resultsEar1.size() == 0) {
            currentLevel = startLevel;
            frequencyIndex = 0;
            currentFrequency = frequencies[frequencyIndex];
            currentEar = 1;
            listener.onFrequencyChanged(currentEar);
        } else if (resultsEar0.size() == 0) {
            currentLevel = startLevel;
            frequencyIndex = 0;
            currentFrequency = frequencies[frequencyIndex];
            currentEar = 0;
            listener.onFrequencyChanged(currentEar);
        } else {
            listener.onFinished(true);
        }
    }

    /**
     * 更新进度
     */
    void updateProgress() {
        // Adds up to one result's worth for the distance from start, full at 60 dB: 4 frequencies,
        // 2 results and level 50 from start 40 give 0.25 + (10/60)/2/4 ≈ 0.271.
        float hz = ((float) resultsEar1.size() + resultsEar0.size()) / 2.0f / frequencyCount;
        float db = Math.abs(currentLevel - startLevel) / 60.0f;
        if (db >= 1.0f) {
            db = 1.0f;
        }
        float progress = hz + db / 2.0f / frequencyCount;
        listener.onProgress(progress);
    }
}
