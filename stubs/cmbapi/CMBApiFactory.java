// Stand-in for the CMB pay SDK factory; setAnswerPaid is for tests only.
package cmbapi;

import android.content.Context;

public class CMBApiFactory {
    static volatile boolean answerPaid;

    public static CMBApi createCMBAPI(Context context, String appId) {
        return new CMBApi(appId);
    }

    /** For a test's own call: makes later payments answer paid (true) or unpaid (false, the default). */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }
}
