/*
 * Card data for a patient with task, plan, partner, team and examination fields, plus symptom,
 * check and mood lists and medication reminder points. Symptom and check entries share the
 * CardData interface so both can be read as code, name and levels, told apart by getType.
 * conversion turns the reminder points into new points carrying an icon and left and right margins
 * in pixels, using pointWidthDp for the combined point width and pointSrc for each icon.
 */
package com.garneno.kingpharmacist.models;

import android.content.Context;

import com.blankj.utilcode.util.ScreenUtils;
import com.teldanix.shopmodule.util.WidgetUtils;
import com.garneno.kingpharmacist.R;

import java.util.ArrayList;
import java.util.List;

public class AgencyPatientCard {
    public Long patientId;
    public Long bizId;
    public String skuId;
    public Long paperAnswerId;
    public Long paperUserAnswerId;
    public Long paperId;
    public String paperName;
    public Long planId;
    public String planPeriod;
    public Integer type;
    public String content;
    public String imId;
    public Long partnerId;
    public String partnerAvatar;
    public String partnerName;
    public String doneContent;
    public Integer cardStatus;
    public Integer finishedTaskCount;
    public Integer totalTaskCount;
    public Long medicineId;
    public Integer sourceType;
    public String title;
    public Long customerUserId;
    public String notifyMsg;
    public String notifierName;
    public Integer channelSource;
    public Long teamId;
    public String teamName;
    public String teamLogo;
    public String examinationName;
    public String examinationCode;

    public List<TrackCheckDataDTO> trackCheckData;
    public List<SymptomTrackDataDTO> symptomTrackData;
    public List<MoodsConfigDataDTO> moodsConfigData;
    public List<DrugHelperHomePoint> dosageRemindTimeAxisResps;

    /**
     * Common read view over symptom and check entries; getType returns 0 for a symptom and 1 for a
     * check.
     */
    public interface CardData {
        String getCode();

        String getName();

        List<Integer> getLevels();

        int getType();
    }

    /**
     * Symptom entry; getLevels exposes symptomLevels.
     */
    public static class SymptomTrackDataDTO implements CardData {
        public String symptomCode;
        public String symptomName;
        public List<Integer> symptomLevels;

        @Override
        public String getCode() {
            return symptomCode;
        }

        @Override
        public String getName() {
            return symptomName;
        }

        @Override
        public List<Integer> getLevels() {
            return symptomLevels;
        }

        @Override
        public int getType() {
            return 0;
        }
    }

    /**
     * Check entry; getLevels exposes checkResults, and entityModelCode is reachable only through
     * getEntityModelCode, not CardData.
     */
    public static class TrackCheckDataDTO implements CardData {
        public String checkItemCode;
        public String checkItemName;
        public List<Integer> checkResults;
        public String entityModelCode;

        public String getEntityModelCode() {
            return entityModelCode;
        }

        @Override
        public String getCode() {
            return checkItemCode;
        }

        @Override
        public String getName() {
            return checkItemName;
        }

        @Override
        public List<Integer> getLevels() {
            return checkResults;
        }

        @Override
        public int getType() {
            return 1;
        }

    }


    /**
     * Mood configuration with a type and its message lines.
     */
    public static class MoodsConfigDataDTO {
        public Integer type;
        public List<String> message;
    }

    /**
     * 计算服药时间轴各个点的图标及左右间距
     */
    public List<DrugHelperHomePoint> conversion(Context mContext) {
        // New list is built each call; dosageRemindTimeAxisResps itself is left unchanged.
        List<DrugHelperHomePoint> drugHelpLocationData = new ArrayList<>();
        // Null or empty input returns an empty list.
        if (dosageRemindTimeAxisResps != null && dosageRemindTimeAxisResps.size() > 0) {
            if (dosageRemindTimeAxisResps.size() == 1) {
                // One point is centered with equal margins: with a 1080px screen, a 3x density and
                // clockStatus 0, width is 50+16=66dp=198px, so each side is (1080-198)/2=441px.
                int margin = (ScreenUtils.getScreenWidth() - WidgetUtils.dp2px(mContext, 50 + pointWidthDp())) / 2;
                drugHelpLocationData.add(new DrugHelperHomePoint(pointSrc(dosageRemindTimeAxisResps.get(0)), margin, margin, dosageRemindTimeAxisResps.get(0).pointTime));
            } else if (dosageRemindTimeAxisResps.size() <= 6) {
                // Size is at least 2 here, so the divisor is never zero. Example: three points
                // with statuses 1, 2, 0 give 16+8+16=40dp, 82+40=122dp=366px at 3x, then
                // (1080-366)/2/2=178px by integer division, so adjacent points sit 356px apart.
                int margin = (ScreenUtils.getScreenWidth() - WidgetUtils.dp2px(mContext, 82 + pointWidthDp())) / (dosageRemindTimeAxisResps.size() - 1) / 2;
                for (int i = 0; i < dosageRemindTimeAxisResps.size(); i++) {
                    DrugHelperHomePoint d = dosageRemindTimeAxisResps.get(i);
                    int left = margin;
                    int right = margin;
                    // The first point has no left margin and the last no right margin, so the row
                    // starts and ends flush.
                    if (i == 0) {
                        left = 0;
                    } else if (i == dosageRemindTimeAxisResps.size() - 1) {
                        right = 0;
                    }

                    drugHelpLocationData.add(new DrugHelperHomePoint(pointSrc(d), left, right, d.pointTime));
                }
            } else {
                // Above six points the divisor is fixed at 11, so margins do not shrink as points
                // are added. Example: eight points with status 0 count only six in pointWidthDp,
                // 96dp, 52+96=148dp=444px at 3x, then (1080-444)/11=57px.
                int margin = (ScreenUtils.getScreenWidth() - WidgetUtils.dp2px(mContext, 52 + pointWidthDp())) / 11;
                for (int i = 0; i < dosageRemindTimeAxisResps.size(); i++) {
                    DrugHelperHomePoint d = dosageRemindTimeAxisResps.get(i);
                    int left = margin;
                    int right = margin;
                    if (i == 0) {
                        left = 0;
                    } else if (i == dosageRemindTimeAxisResps.size() - 1) {
                        right = 0;
                    }

                    drugHelpLocationData.add(new DrugHelperHomePoint(pointSrc(d), left, right, d.pointTime));
                }
            }
        }
        return drugHelpLocationData;
    }


    /**
     * Sums a per-point width in dp over at most the first six points: 8 for clockStatus 2 and 16
     * for any other status; it is 0 when the list is null or empty.
     */
    private Float pointWidthDp() {
        int res = 0;
        if (dosageRemindTimeAxisResps != null && dosageRemindTimeAxisResps.size() > 0) {
            int displayNum = Math.min(dosageRemindTimeAxisResps.size(), 6);
            for (int i = 0; i < displayNum; i++) {
                if (dosageRemindTimeAxisResps.get(i).clockStatus == 2) {
                    res = res + 8;
                } else {
                    res = res + 16;
                }
            }
        }
        return res * 1.0f;
    }

    /**
     * Chooses the icon by clockStatus: 1 gives green, 2 gives gray, and any other value falls back
     * to yellow.
     */
    private int pointSrc(DrugHelperHomePoint point) {
        int res = R.drawable.ic_drug_helper_point_yellow;
        if (point.clockStatus == 1) {
            res = R.drawable.ic_drug_helper_point_green;
        } else if (point.clockStatus == 2) {
            res = R.drawable.ic_drug_helper_point_gray;
        }
        return res;
    }

}
