/*
 * Each response records heard at the current level and moves to the next frequency; a timed step
 * ends the test as unsuccessful.
 */
package lorritro.hearing.core.testing.procedures;

public class SimpleTest extends TestProcedure {

    @Override
    void recordResponse() {
        recordHeard();
        advanceFrequency();
    }

    @Override
    void nextLevel() {
        listener.onFinished(false);
    }

}
