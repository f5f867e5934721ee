package lorritro.hearing.core.testing.procedures;

/**
 * UI 层回调接口
 */
public interface TestCallback {

    // 当进度有更新时调用
    void onProgress(float progress);

    // 当测量结果产生时调用
    void onResult(float freq, float db, int ear, boolean responded);

    // 当播放一次刺激时调用
    void onStimulus(float freq, float db, int ear);

    // 结束时调用
    void onFinished(boolean success);

    // 停止回调
    void onStopped(boolean normal);

    // 切换耳朵回调
    void onFrequencyChanged(int ear);
}
