/*
 * Runs a pure-tone hearing test and uploads the result. attachView prepares the upload record, the
 * per-ear chart data sets and the calibration rows read from the intent, so it must run before
 * startTest. startTest builds a staircase controller whose player depends on the headset mode
 * saved in PreferenceHelper. The controller then reports stimuli and responses through the
 * TestCallback methods, which update the view, the upload record and the charts. When the test
 * finishes, the average loss for each ear is computed and the record is uploaded before the result
 * is shown.
 */
package lorritro.hearing.core.presenter;

import android.support.annotation.NonNull;

import lorritro.hearing.core.Hearing;
import lorritro.hearing.core.net.HearingApi;
import lorritro.hearing.core.net.callback.SimpleCallback;
import lorritro.hearing.core.entity.ResultPushInfo;
import lorritro.hearing.core.entity.SimpleResponse;
import lorritro.hearing.core.mvp.Presenter;
import lorritro.hearing.core.testing.HearingDiagnosis;
import lorritro.hearing.core.testing.chart.PureToneResult;
import lorritro.hearing.core.testing.chart.ResultDataSet;
import lorritro.hearing.core.testing.chart.ResultEntry;
import lorritro.hearing.core.testing.procedures.HearingTestController;
import lorritro.hearing.core.testing.procedures.OffsetTablePlayer;
import lorritro.hearing.core.testing.procedures.PerEarTablePlayer;
import lorritro.hearing.core.testing.procedures.StaircaseTest;
import lorritro.hearing.core.testing.procedures.TestCallback;
import lorritro.hearing.core.ui.HearingTestActivity;
import lorritro.hearing.core.util.PreferenceHelper;

import java.util.Date;

import retrofit2.Call;

public class HearingTestPresenter extends Presenter<HearingTestActivity> implements TestCallback {

    private HearingTestController toneController;
    private ResultDataSet rightDataSet;
    private ResultDataSet leftDataSet;
    private PureToneResult result;
    private ResultPushInfo pushInfo;
    private double[][] calibrationData;

    /**
     * Reads count from the intent (0 when absent) and takes row i from the extra named
     * "calibration" + i. Each preallocated row of seven is replaced by whatever that extra holds,
     * and a count of 0 leaves the table empty.
     */
    private void readCalibrationExtras() {
        int count = getIntent().getIntExtra("count", 0);
        calibrationData = new double[count][7];

        for (int i = 0; i < count; i++) {
            calibrationData[i] = getIntent().getDoubleArrayExtra("calibration" + i);
        }

    }

    private void initPushInfo() {
        pushInfo = new ResultPushInfo();
        pushInfo.setCorrectName(Hearing.getDeviceNameModel());
        pushInfo.setBase(0);
    }

    private void initResult() {
        result = new PureToneResult(Hearing.sdkUseId);
        rightDataSet = new ResultDataSet(true);
        leftDataSet = new ResultDataSet(false);
        result.setLeftDataSet(leftDataSet);
        result.setRightDataSet(rightDataSet);
        result.setTestType(0);
        result.setCreateTime(new Date());
    }

    private void notifyTestFinished() {
        HearingApi.getInstance().reportTestFinished(new SimpleCallback());
    }


    @Override
    public void onProgress(float i) {

    }

    @Override
    public void onStimulus(float frequency, float intensity, int ear) {
        getView().showStimulus(frequency, intensity, ear);
    }

    /**
     * A heard tone stores its intensity in the upload record, while an unheard one stores 1000
     * plus the intensity, so 40 not heard becomes 1040. The frequency is truncated to int. Ear 1
     * is charted on the right data set and any other value on the left.
     */
    @Override
    public void onResult(float frequency, float intensity, int ear, boolean heard) {
        getView().showResponse(frequency, intensity, ear, heard);
        if (heard) {
            pushInfo.setDataValue((int) frequency, intensity, ear);
        } else {
            pushInfo.setDataValue((int) frequency, 1000.0F + intensity, ear);
        }

        // 应答标志位与耳侧模式位组合
        int mode = heard ? 192 : 320;
        // Worked values: right heard gives 192 | 3 = 195 and right not heard gives 320 | 3 = 323;
        // the left side gives 197 and 325.
        if (ear == 1) {
            rightDataSet.saveEntry(new ResultEntry(frequency, intensity, 1, mode | 3));
        } else {
            leftDataSet.saveEntry(new ResultEntry(frequency, intensity, 2, mode | 5));

        }

    }

    @Override
    public void onFrequencyChanged(int frequency) {
        getView().showFrequency(frequency);
    }

    /**
     * Requires startTest to have run first, because toneController is assigned only there.
     */
    public void updateLevel(int step, float intensity) {
        toneController.playFrequencyLevel(step, intensity);
    }

    @Override
    protected void attachView(@NonNull HearingTestActivity view) {
        super.attachView(view);
        initPushInfo();
        initResult();
        readCalibrationExtras();
    }

    @Override
    public void onStopped(boolean reachCeiling) {
    }

    /**
     * Each ear's average loss comes from its seven upload-record values, in 125 to 8000 Hz order,
     * along with the user's age and gender. The result is shown only after a successful upload; a
     * failed upload shows the failure view instead.
     */
    @Override
    public void onFinished(boolean showResult) {
        getView().showUploading();
        result.setLeftLoss(HearingDiagnosis.calculateAverageLoss(Hearing.sdkUseAge, Hearing.sdkUseGender,
                new int[]{pushInfo.getLeft125hz(), pushInfo.getLeft250hz(), pushInfo.getLeft500hz(),
                        pushInfo.getLeft1000hz(), pushInfo.getLeft2000hz(), pushInfo.getLeft4000hz(),
                        pushInfo.getLeft8000hz()}));
        result.setRightLoss(HearingDiagnosis.calculateAverageLoss(Hearing.sdkUseAge, Hearing.sdkUseGender,
                new int[]{pushInfo.getRight125hz(), pushInfo.getRight250hz(), pushInfo.getRight500hz(),
                        pushInfo.getRight1000hz(), pushInfo.getRight2000hz(), pushInfo.getRight4000hz(),
                        pushInfo.getRight8000hz()}));
        HearingApi.getInstance().uploadResult(pushInfo, new SimpleCallback() {
            @Override
            public void onError(int ret, String msg, Call<SimpleResponse> call) {
                super.onError(ret, msg, call);
                getView().showUploadFailed();
            }

            @Override
            public void onSuccess(SimpleResponse simpleResponse) {
                super.onSuccess(simpleResponse);
                getView().showResult(result);
                // Completion is reported only in mode 2, the mode the headset screen sets when it
                // launches a standard test.
                if (PreferenceHelper.getTestHeadsetMode() == 2) {
                    HearingTestPresenter.this.notifyTestFinished();
                }
            }
        });
    }

    /**
     * Lifecycle
     */

    @Override
    public void onResume() {
        // toneController is null until startTest runs, so lifecycle calls made before that do
        // nothing.
        if (toneController != null) {
            toneController.start();
        }
    }

    @Override
    public void onPause() {
        if (toneController != null) {
            toneController.pause();
        }
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        if (toneController != null) {
            toneController.stop();
        }
    }


    public void startTest() {
        HearingTestController.Builder builder = new HearingTestController.Builder();
        builder.setFrequencies(Hearing.TEST_FREQUENCY);
        builder.setAutoPlay(true);
        builder.setTest(new StaircaseTest());
        // PreferenceHelper also returns mode 3 when no mode was saved. Mode 4 records the MAC but
        // sets no player, and any other value sets neither.
        switch (PreferenceHelper.getTestHeadsetMode()) {
            case 2:
            case 3:
                pushInfo.setHeadset("Standard");
                builder.setPlayer(new PerEarTablePlayer(calibrationData));
                break;
            case 1:
                String mac = PreferenceHelper.getBluetoothMac();
                pushInfo.setHeadset(mac);
                pushInfo.setMac(mac);
                builder.setPlayer(new OffsetTablePlayer(calibrationData)); // 蓝牙耳机
                break;
            case 4:
                pushInfo.setHeadset(PreferenceHelper.getBluetoothMac());
                break;

        }
        // The test begins on ear 1, which is charted as the right ear, with tones every 5000 ms
        // starting from level 40.
        builder.setEar(1);
        builder.setIntervalMs(5000);
        builder.setStartLevel(40f);
        builder.setCallback(this);
        toneController = builder.build();
        toneController.start();
    }

    /**
     * Passes a user response to the controller rather than stopping it; does nothing before
     * startTest.
     */
    public void cancelTest() {
        if (toneController != null) {
            toneController.onUserResponse();
        }
    }

}
