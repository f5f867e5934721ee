package lorritro.hearing.core.testing;

/**
 * Test constants for audiometry
 */
public class TestConstants {
    // General constants
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;

    // Audiometry specific constants
    public static final float INVALID_LEVEL = -1.0f;
    public static final float MAX_LEVEL = 1000.0f;

    // Standard test frequencies (Hz)
    public static final int FREQ_125 = 125;
    public static final int FREQ_250 = 250;
    public static final int FREQ_500 = 500;
    public static final int FREQ_1000 = 1000;
    public static final int FREQ_2000 = 2000;
    public static final int FREQ_4000 = 4000;
    public static final int FREQ_8000 = 8000;

    // Standard hearing test frequencies (int)
    public static final int[] FREQUENCIES_INT = new int[]{FREQ_125, FREQ_250, FREQ_500, FREQ_1000, FREQ_2000, FREQ_4000, FREQ_8000};

    // Standard hearing test frequencies (float)
    public static final float[] FREQUENCIES_FLOAT = new float[]{
            (float) FREQ_125, (float) FREQ_250, (float) FREQ_500, (float) FREQ_1000,
            (float) FREQ_2000, (float) FREQ_4000, (float) FREQ_8000
    };
}
