/*
 * Searches each frequency's threshold by moving the level and tracking two marks, aboveThreshold
 * and belowThreshold, which finishFrequency resets. recordResponse sets a mark from the heard
 * level and then calls nextLevel itself, so a response both marks and steps.
 */
package lorritro.hearing.core.testing.procedures;

/**
 * 阶梯法测试
 */
public class StaircaseTest extends TestProcedure {

    /**
     * UNSET_LEVEL exceeds MAX_LEVEL, so an unset mark compares as above any start level.
     */
    private float aboveThreshold = UNSET_LEVEL;
    private float belowThreshold = UNSET_LEVEL;

    /**
     * 完成当前频率测量，记录结果并切换到下一频率
     */
    private void finishFrequency(boolean responded) {
        recordResult(responded);
        // 重置当前频率的阈值跟踪
        aboveThreshold = UNSET_LEVEL;
        belowThreshold = UNSET_LEVEL;
        advanceFrequency();
    }

    /**
     * 响应了
     */
    @Override
    void recordResponse() {
        if (currentLevel <= startLevel) {
            if (currentLevel > aboveThreshold) {
                belowThreshold = currentLevel;
            } else {
                aboveThreshold = currentLevel;
            }
        } else {
            if (aboveThreshold == UNSET_LEVEL) {
                aboveThreshold = currentLevel;
            } else {
                belowThreshold = currentLevel;
            }
        }
        nextLevel();
    }

    @Override
    void nextLevel() {
        // With start 40, heard at 40 steps to 30. Silence at 30 marks 30 and tries 35; heard at 35
        // records 35, and silence at 35 records 40. A run heard all the way down to 15 records 15.
        if (aboveThreshold <= startLevel) {
            if (aboveThreshold == MIN_LEVEL) {
                finishFrequency(true);
                return;
            }
            if (currentLevel == aboveThreshold) {
                currentLevel -= 10;
                if (currentLevel < MIN_LEVEL) {
                    currentLevel = MIN_LEVEL;
                }
                updateProgress();
            } else if (belowThreshold == UNSET_LEVEL) {
                if (currentLevel > aboveThreshold) {
                    currentLevel += 5;
                    finishFrequency(true);
                } else {
                    aboveThreshold = currentLevel;
                    currentLevel += 5;
                    updateProgress();
                }
            } else {
                finishFrequency(true);
            }
        } else {
            // Only reached when the level is at or below 15 while the mark is above start.
            if (currentLevel <= MIN_LEVEL) {
                aboveThreshold = MIN_LEVEL;
                belowThreshold = MIN_LEVEL;
                finishFrequency(true);
            } else if (aboveThreshold == UNSET_LEVEL) {
                // From start 40, a tone never heard climbs 50, 60 and on to 90, and silence at 90
                // records 90 as not heard.
                if (currentLevel < MAX_LEVEL) {
                    currentLevel += 10;
                    if (currentLevel > MAX_LEVEL) {
                        currentLevel = MAX_LEVEL;
                    }
                    updateProgress();
                } else {
                    finishFrequency(false);
                }
            } else if (aboveThreshold > startLevel) {
                // Heard first at 50 tries 45; heard at 45 records 45, and silence at 45 records
                // 50.
                if (currentLevel == aboveThreshold && belowThreshold == UNSET_LEVEL) {
                    currentLevel -= 5;
                    updateProgress();
                } else if (belowThreshold != UNSET_LEVEL) {
                    finishFrequency(true);
                } else {
                    currentLevel += 5;
                    if (currentLevel > MAX_LEVEL) {
                        currentLevel = MAX_LEVEL;
                    }
                    finishFrequency(true);
                }
            }
        }
    }

}
