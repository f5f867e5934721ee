package lorritro.hearing.core.testing.procedures;

import lorritro.hearing.core.testing.audio.FadePlayer;

/**
 * 底层音频播放器，封装音频播放器，输出音频。
 */
public abstract class TonePlayer {

    protected FadePlayer output;

    /**
     * 停止所有输出音频
     */
    protected abstract void stopTone();

    /**
     * 输出一个音频
     *
     * @param freq 频率
     * @param db   响度
     * @param ear  耳朵标志
     */
    protected abstract void playTone(int freq, float db, int ear);

    /**
     * 设置是否启用淡入淡出效果
     *
     * @param fadeEnabled true 启用淡入淡出效果，false 禁用
     */
    public void setOutputEnabled(boolean fadeEnabled) {
        // Needs output to be set already. The controller calls this once while it is being built.
        output.setFadeEnabled(fadeEnabled);
    }

    /**
     * 释放资源
     */
    protected abstract void release();

}
