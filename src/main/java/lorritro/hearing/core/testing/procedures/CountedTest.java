/*
 * Records each response as heard at the current frequency and level, and once the current ear
 * holds frequencyCount results it switches ear or finishes; nextLevel leaves the level unchanged.
 */
package lorritro.hearing.core.testing.procedures;

public class CountedTest extends TestProcedure {

    @Override
    void recordResponse() {
        recordHeard();

        if (currentEar == 0) {
            if (resultsEar0.size() >= frequencyCount) {
                switchEarOrFinish();
            }
        } else {
            if (resultsEar1.size() >= frequencyCount) {
                switchEarOrFinish();
            }
        }
    }

    @Override
    void nextLevel() {
        // Nothing to do
    }

}
