/*
 * Prepares the headset hearing-test screen. Each resume fetches payment info, calibrations for
 * this device model and describe texts, and passes what arrives to the view. Model-0 calibrations
 * overwrite the two-row defaultThresholds used for a standard test, while a lookup by MAC builds a
 * separate six-row table for a calibrated test. Threshold strings are decrypted and parsed into
 * doubles by parseThreshold. Each launch path writes a headset mode to PreferenceHelper (1 for the
 * MAC path, 2 for the standard path), and the test screen reads that mode to pick its player.
 */
package lorritro.hearing.core.presenter;

import com.google.gson.Gson;

import lorritro.hearing.core.Hearing;
import lorritro.hearing.core.entity.Calibration;
import lorritro.hearing.core.entity.HeadsetDescribe;
import lorritro.hearing.core.entity.ListResponse;
import lorritro.hearing.core.entity.WiredPayInfo;
import lorritro.hearing.core.mvp.Presenter;
import lorritro.hearing.core.net.HearingApi;
import lorritro.hearing.core.net.callback.ListCallback;
import lorritro.hearing.core.net.callback.MultiCallback;
import lorritro.hearing.core.ui.HearingHeadsetActivity;
import lorritro.hearing.core.util.CryptoUtil;
import lorritro.hearing.core.util.PreferenceHelper;

import java.util.List;

import retrofit2.Call;

public class HeadsetPresenter extends Presenter<HearingHeadsetActivity> {

    /**
     * [[右耳7个频率阈值],[左耳7个频率阈值]]
     */
    private double[][] defaultThresholds = {
            {-106.332810147, -99.985641917, -96.778347539, -93.995919916, -88.308882297, -93.332810147, -105.722947216},
            {-107.39644032, -100.067778601, -97.058939033, -93.058939033, -87.433303805, -87.144199393, -105.482610826}
    };

    /**
     * Stays null until loadPayInfo's callback runs, and becomes null again if the server returns
     * none; showResult checks it before use.
     */
    private WiredPayInfo payInfo;

    /**
     * Overwrites defaultThresholds in place, using only entries whose earplug model is 0. Ear 1
     * fills row 0 and ear 2 fills row 1, with columns running from 125 Hz to 8000 Hz in getter
     * order. An ear with no entry keeps its previous row, and a later entry for the same ear wins.
     * An ear value other than 1 or 2 indexes outside the two rows and throws.
     */
    private void applyCalibration(List<Calibration> list) {
        for (Calibration calibration : list) {
            if (calibration.getEarplug_model() == 0) {
                defaultThresholds[calibration.getEar() - 1][0] = parseThreshold(calibration.getS125());
                defaultThresholds[calibration.getEar() - 1][1] = parseThreshold(calibration.getS250());
                defaultThresholds[calibration.getEar() - 1][2] = parseThreshold(calibration.getS500());
                defaultThresholds[calibration.getEar() - 1][3] = parseThreshold(calibration.getS1000());
                defaultThresholds[calibration.getEar() - 1][4] = parseThreshold(calibration.getS2000());
                defaultThresholds[calibration.getEar() - 1][5] = parseThreshold(calibration.getS4000());
                defaultThresholds[calibration.getEar() - 1][6] = parseThreshold(calibration.getS8000());
            }
        }
    }

    /**
     * Strips line breaks, decrypts the text with a fixed key through CryptoUtil, and parses the
     * plain text as a double; text that does not parse throws NumberFormatException.
     */
    private double parseThreshold(String warped) {
        return Double.parseDouble(CryptoUtil.decrypt(warped.replace("\n", ""), "CALIBRATION_KEY_PLACEHOLDER"));
    }

    /**
     * Builds a six-row table with one row of seven frequencies per ear and kind. Non-base entries
     * go to rows 0 and 1 (ear - 1), base entries of earplug model 2 go to rows 2 and 3 (ear + 1),
     * and base entries of model 1 go to rows 4 and 5 (ear + 3). For example, a base model-1 entry
     * for ear 2 lands in row 5. Unfilled rows 0 to 3 stay zero, rows 4 and 5 keep their preset
     * values, and base entries of any other model are ignored.
     */
    private double[][] buildThresholdTable(List<Calibration> list) {
        double[][] result = {
                {0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0},
                {-78.4, -61.5, -42.5, -49.0, -49.1, -42.5, -50.2},
                {-78.4, -61.5, -42.5, -49.0, -49.1, -42.5, -50.2}
        };

        for (Calibration calibration : list) {
            if (calibration.isBase()) {
                switch (calibration.getEarplug_model()) {
                    case 1: // (右=5)(左=6)
                        result[calibration.getEar() + 3][0] = parseThreshold(calibration.getS125());
                        result[calibration.getEar() + 3][1] = parseThreshold(calibration.getS250());
                        result[calibration.getEar() + 3][2] = parseThreshold(calibration.getS500());
                        result[calibration.getEar() + 3][3] = parseThreshold(calibration.getS1000());
                        result[calibration.getEar() + 3][4] = parseThreshold(calibration.getS2000());
                        result[calibration.getEar() + 3][5] = parseThreshold(calibration.getS4000());
                        result[calibration.getEar() + 3][6] = parseThreshold(calibration.getS8000());
                        break;
                    case 2: // (右=3)(左=4)
                        result[calibration.getEar() + 1][0] = parseThreshold(calibration.getS125());
                        result[calibration.getEar() + 1][1] = parseThreshold(calibration.getS250());
                        result[calibration.getEar() + 1][2] = parseThreshold(calibration.getS500());
                        result[calibration.getEar() + 1][3] = parseThreshold(calibration.getS1000());
                        result[calibration.getEar() + 1][4] = parseThreshold(calibration.getS2000());
                        result[calibration.getEar() + 1][5] = parseThreshold(calibration.getS4000());
                        result[calibration.getEar() + 1][6] = parseThreshold(calibration.getS8000());
                        break;
                }
            } else { // (右=1)(左=2)
                result[calibration.getEar() - 1][0] = parseThreshold(calibration.getS125());
                result[calibration.getEar() - 1][1] = parseThreshold(calibration.getS250());
                result[calibration.getEar() - 1][2] = parseThreshold(calibration.getS500());
                result[calibration.getEar() - 1][3] = parseThreshold(calibration.getS1000());
                result[calibration.getEar() - 1][4] = parseThreshold(calibration.getS2000());
                result[calibration.getEar() - 1][5] = parseThreshold(calibration.getS4000());
                result[calibration.getEar() - 1][6] = parseThreshold(calibration.getS8000());
            }
        }
        return result;
    }


    /**
     * 加载头戴式耳机检测说明
     */
    private void loadHeadsetDescribes() {
        // Type 1 texts go to showHeadsetDescribe and type 0 texts go to showDefaultDescribe; other
        // types are ignored, and each matching entry makes its own view call.
        HearingApi.getInstance().getHeadsetDescribes(new MultiCallback<List<HeadsetDescribe>>() {
            @Override
            public void onSuccess(List<HeadsetDescribe> list) {
                super.onSuccess(list);
                if (list == null) {
                    return;
                }
                for (HeadsetDescribe describe : list) {
                    if (describe.getType() == 1) {
                        getView().showHeadsetDescribe(describe.getDescribeText());
                    } else if (describe.getType() == 0) {
                        getView().showDefaultDescribe(describe.getDescribeText());
                    }
                }
            }
        });
    }

    /**
     * 获取购买信息
     */
    private void loadPayInfo() {
        HearingApi.getInstance().getWiredPayInfo(new MultiCallback<WiredPayInfo>() {
            @Override
            public void onSuccess(WiredPayInfo wiredPayInfo) {
                super.onSuccess(wiredPayInfo);
                // Assigned before the null check, so an empty response also clears any earlier
                // value and showResult then does nothing.
                payInfo = wiredPayInfo;
                if (payInfo == null) {
                    return;
                }
                // Only one message is shown, and the checks run in order: a promotion wins over
                // payment, and payment wins over remaining headset usage.
                if (payInfo.hasPromotions()) {  // 有促销活动
                    getView().showPromotion(payInfo.getActivity().getName());
                } else if (payInfo.needPay()) {    // 需要支付
                    getView().showPayRequired();
                } else { // 有耳机信息，不需要支付
                    if (payInfo.getHeadset() != null) {
                        int frequency = payInfo.getHeadset().getSurplusFrequency();
                        // A count of zero or less shows the end time instead; nothing is shown
                        // when the info carries no headset.
                        if (frequency > 0) { // 次数有效
                            getView().showSurplusFrequency(frequency);
                        } else {
                            getView().showEndTime(payInfo.getHeadset().getEndTime());
                        }
                    }
                }
            }
        });
    }

    private void loadCalibration() {
        // Queries by device model with no MAC. Errors are dropped, because this override neither
        // calls super nor updates the view.
        HearingApi.getInstance().getCalibrations(Hearing.getDeviceNameModel(), null, new ListCallback<Calibration>() {
            @Override
            public void onError(int ret, String msg, Call<ListResponse<Calibration>> call) {
            }

            @Override
            public void onSuccess(List<Calibration> calibrations) {
                super.onSuccess(calibrations);
                applyCalibration(calibrations);
                // The view gets the path and model of only the first model-0 entry, although every
                // model-0 entry has already gone through applyCalibration.
                for (Calibration calibration : calibrations) {
                    if (calibration.getEarplug_model() == 0) {
                        getView().showHeadsetModel(calibration.getEarPath(), calibration.getEarModel());
                        break;
                    }
                }
            }
        });
    }

    /**
     * 加载校准数据
     *
     * @param mac mac
     */
    public void loadCalibrationFor(final String mac) {
        HearingApi.getInstance().getCalibrations(null, mac, new ListCallback<Calibration>() {
            @Override
            public void onError(int ret, String msg, Call<ListResponse<Calibration>> call) {
                super.onError(ret, msg, call);
                getView().showCalibrationFailed();
            }

            @Override
            public void onSuccess(List<Calibration> calibrations) {
                super.onSuccess(calibrations);
                // The MAC and mode 1 are saved before the test starts; the test screen reads both
                // to record the MAC and to choose the offset-table player.
                PreferenceHelper.setBluetoothMac(mac);
                PreferenceHelper.setTestHeadsetMode(1);
                getView().startCalibratedTest(buildThresholdTable(calibrations));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume repeats all three requests, so payInfo and defaultThresholds are refreshed
        // each time the screen returns.
        loadPayInfo();
        loadCalibration();
        loadHeadsetDescribes();
    }

    public void showResult() {
        if (payInfo != null) {
            // Mode 2 is written on both branches; in that mode the test screen uses the per-ear
            // table player and reports completion after a successful upload.
            PreferenceHelper.setTestHeadsetMode(2);
            if (payInfo.needPay()) {
                // The payment dictionary is serialized to JSON with Gson and passed to the view as
                // a string.
                String json = new Gson().toJson(payInfo.getDictionary());
                getView().startPay(json);
            } else {
                getView().startStandardTest(defaultThresholds);
            }
        }
    }

}
