/*
 * Connects a DWebView page to native code. The methods marked @JavascriptInterface are what the
 * page may call, and the setters are how the hosting screen supplies values and listeners
 * beforehand. Reader methods return a stored field or a listener's answer, and give null when no
 * listener is set. Action methods parse the message with toInt, toJson or Gson, and most post the
 * work to the UI thread, because bridge calls arrive on a WebView background thread. Each
 * handler-storing call replaces the previous handler, so only the latest request of each kind can
 * be answered.
 */
package com.garneno.kingpharmacist.common.jsbridge;

import android.app.Activity;
import android.os.Parcelable;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.teldanix.shopmodule.util.SwitchUtils;
import com.garneno.kingpharmacist.models.ChannelBackEntity;
import com.garneno.kingpharmacist.models.CommonPhotoEntity;
import com.garneno.kingpharmacist.models.ComplainEntity;
import com.garneno.kingpharmacist.ui.intenface.RouteCustomServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * The object the H5 pages call through DSBridge. Each JavaScript method hands the call to the
 * hosting screen: through the listener the screen registered, through {@link H5View}, or by
 * answering with a value the screen handed over from its intent. Handlers the page leaves for a
 * later result (login, scanning, address, health record) are kept in public fields for the screen
 * to complete.
 */
public class JsBridge {

    /**
     * Used to post work with runOnUiThread and as the context for opening the login.
     */
    private final Activity activity;
    /**
     * Called without a null check by pay, doAction, requestSkus and requestUrl, so it must be set
     * whenever the page can make those calls.
     */
    private final H5View h5View;
    private final DWebView webView;
    /**
     * One Gson instance both turns values into JSON for the page and parses page messages into
     * entities.
     */
    private final Gson gson = new Gson();

    /** Completed by the screen when the user comes back from the health record (results 13, 200). */
    public CompletionHandler<Object> healthCompletionHandler;
    /** Completed with the scanned bar code (result 22). */
    public CompletionHandler<Object> onScanGoodsListener;
    /** Completed once an address was chosen (result 23). */
    public CompletionHandler<Object> onOrderSelectAddrListener;
    /** Completed after a login the page asked for, so it reloads itself. */
    public CompletionHandler<Object> onLoginAfterReloadPageListener;

    private OnBackUpListener onBackUpListener;
    private OnConsultListener onConsultListener;
    private OnImageMutiListener onImageMutiListener;
    private OnCommentListener onCommentListener;
    private OnTakePhotoListener onTakePhotoListener;
    private OnUpPresDialogSele onUpPresDialogSele;
    private OnMediUpLoadType onMediUpLoadType;
    private OnUploadPublishListener onUploadPublishListener;
    private OnEditMedicalListener onEditMedicalListener;
    /**
     * Completed with the raw page message on each showTitleBar call, and kept after use.
     */
    private CompletionHandler<Object> onJHJKListener;
    private RouteCustomServiceCallback customServiceCallback;

    private int rateNum;
    private String diseaseName;
    private ComplainEntity complain;
    private String diseaseCode;
    private String sourceType;
    private String source;
    private String paperUserAnswerId;
    private String sendItemId;
    private String paperId;
    private String patientIdH5;
    private String partnerId;
    private String templateId;
    private String partnerName;
    private String patientName;
    private String reportDetailId;
    private String pageNo;
    /**
     * Serialized with Gson when the page asks for the disease list.
     */
    private List<? extends Parcelable> diseaseListInfo;
    private String networkStatus;
    private String redirectUri;
    private JSONObject topicDetail;
    /**
     * Stays "0" until the screen reports otherwise.
     */
    private String detectionLocationService = "0";
    /**
     * Starts as an empty object, so getLocation returns {} rather than null before any fix.
     */
    private JSONObject locationAddress = new JSONObject();

    public JsBridge(Activity activity, H5View h5View, DWebView webView) {
        this.activity = activity;
        this.h5View = h5View;
        this.webView = webView;
    }

    // ---- what the screen hands over

    public void setRateNum(int rateNum) {
        // These setters only store the value. The page reads it later through the matching getter,
        // so each value must be set before the page asks, or the page gets the default (null, or 0
        // for rateNum).
        this.rateNum = rateNum;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setComplain(ComplainEntity complain) {
        this.complain = complain;
    }

    public void setDiseaseCode(String diseaseCode) {
        this.diseaseCode = diseaseCode;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPaperUserAnswerId(String paperUserAnswerId) {
        this.paperUserAnswerId = paperUserAnswerId;
    }

    public void setSendItemId(String sendItemId) {
        this.sendItemId = sendItemId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPatientIdH5(String patientIdH5) {
        this.patientIdH5 = patientIdH5;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setReportDetailId(String reportDetailId) {
        this.reportDetailId = reportDetailId;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setDiseaseListInfo(List<? extends Parcelable> diseaseListInfo) {
        this.diseaseListInfo = diseaseListInfo;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setTopicDetail(JSONObject topicDetail) {
        this.topicDetail = topicDetail;
    }

    /** "1" when location is on and permitted, else "0". */
    public void setDetectionLocationService(String detectionLocationService) {
        this.detectionLocationService = detectionLocationService;
    }

    /** The last location fix ({} when there is none). */
    public void setLocationAddress(JSONObject locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setOnBackUpListener(OnBackUpListener onBackUpListener) {
        this.onBackUpListener = onBackUpListener;
    }

    public void setOnConsultListener(OnConsultListener onConsultListener) {
        this.onConsultListener = onConsultListener;
    }

    public void setOnImageMutiListener(OnImageMutiListener onImageMutiListener) {
        this.onImageMutiListener = onImageMutiListener;
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    public void setOnTakePhotoListener(OnTakePhotoListener onTakePhotoListener) {
        this.onTakePhotoListener = onTakePhotoListener;
    }

    public void setOnUpPresDialogListener(OnUpPresDialogSele onUpPresDialogSele) {
        this.onUpPresDialogSele = onUpPresDialogSele;
    }

    public void setOnMediUpLoadType(OnMediUpLoadType onMediUpLoadType) {
        this.onMediUpLoadType = onMediUpLoadType;
    }

    public void setOnUploadPublishListener(OnUploadPublishListener onUploadPublishListener) {
        this.onUploadPublishListener = onUploadPublishListener;
    }

    public void setOnUpMedicalListener(OnEditMedicalListener onEditMedicalListener) {
        this.onEditMedicalListener = onEditMedicalListener;
    }

    /**
     * A DSBridge handler stored by the screen itself; showTitleBar completes it.
     */
    public void setOnJHJKListener(CompletionHandler<Object> onJHJKListener) {
        this.onJHJKListener = onJHJKListener;
    }

    public void setCustomServiceCallback(RouteCustomServiceCallback customServiceCallback) {
        this.customServiceCallback = customServiceCallback;
    }

    // ---- values the page reads

    @JavascriptInterface
    public Object getRateNum(Object msg) {
        // Every reader ignores its msg argument, which DSBridge passes through from the page call.
        return rateNum;
    }

    @JavascriptInterface
    public Object getDiseaseName(Object msg) {
        return diseaseName;
    }

    @JavascriptInterface
    public Object getComplain(Object msg) {
        // Sent to the page as a Gson JSON string; an unset complaint stays null.
        return complain == null ? null : gson.toJson(complain);
    }

    @JavascriptInterface
    public Object getDiseaseCode(Object msg) {
        return diseaseCode;
    }

    @JavascriptInterface
    public Object getSourceType(Object msg) {
        return sourceType;
    }

    @JavascriptInterface
    public Object getSource(Object msg) {
        return source;
    }

    @JavascriptInterface
    public Object getPaperUserAnswerId(Object msg) {
        return paperUserAnswerId;
    }

    @JavascriptInterface
    public Object getSendItemId(Object msg) {
        return sendItemId;
    }

    @JavascriptInterface
    public Object getPaperId(Object msg) {
        return paperId;
    }

    /**
     * The page's getPatientId call reads the patientIdH5 field.
     */
    @JavascriptInterface
    public Object getPatientId(Object msg) {
        return patientIdH5;
    }

    @JavascriptInterface
    public Object getPartnerId(Object msg) {
        return partnerId;
    }

    @JavascriptInterface
    public Object getTemplateId(Object msg) {
        return templateId;
    }

    @JavascriptInterface
    public Object getPartnerName(Object msg) {
        return partnerName;
    }

    @JavascriptInterface
    public Object getPatientName(Object msg) {
        return patientName;
    }

    @JavascriptInterface
    public Object getReportDetailId(Object msg) {
        return reportDetailId;
    }

    @JavascriptInterface
    public Object getPageNo(Object msg) {
        return pageNo;
    }

    @JavascriptInterface
    public Object getDiseaseList(Object msg) {
        // "[]" when unset, so the page always receives a JSON array string.
        return diseaseListInfo == null ? "[]" : gson.toJson(diseaseListInfo);
    }

    @JavascriptInterface
    public Object getNetworkStatus(Object msg) {
        return networkStatus;
    }

    @JavascriptInterface
    public Object getRedirectUri(Object msg) {
        return redirectUri;
    }

    @JavascriptInterface
    public Object getTopicDetail(Object msg) {
        return topicDetail;
    }

    @JavascriptInterface
    public Object detectionLocationService(Object msg) {
        return detectionLocationService;
    }

    @JavascriptInterface
    public Object getLocation(Object msg) {
        return locationAddress;
    }

    @JavascriptInterface
    public Object getHealthId(Object msg) {
        // Asks the listener synchronously on the bridge thread; without a listener the page gets
        // null.
        return onBackUpListener == null ? null : onBackUpListener.onHealthCallBack();
    }

    @JavascriptInterface
    public Object getChannelId(Object msg) {
        return onBackUpListener == null ? null : onBackUpListener.setChannelId();
    }

    /** The user id the screen was opened with, for a page of the same source. */
    @JavascriptInterface
    public Object getUserId(Object msg) {
        // The page's argument is parsed with toInt, so 2, "2" and 2.0 all pass 2 as the source.
        return onBackUpListener == null ? null : onBackUpListener.setUserId(toInt(msg));
    }

    @JavascriptInterface
    public Object goH5Page(Object msg) {
        return onBackUpListener == null ? null : onBackUpListener.goH5Page();
    }

    @JavascriptInterface
    public Object payMethods(Object msg) {
        // Runs on the bridge thread, and the listener's JSONObject goes straight back to the page.
        return onConsultListener == null ? null : onConsultListener.payMethods();
    }

    @JavascriptInterface
    public Object getRateInfo(Object msg) {
        return onConsultListener == null ? null : onConsultListener.getRateInfo();
    }

    @JavascriptInterface
    public Object resultKeyWord(Object msg) {
        return onConsultListener == null ? null : onConsultListener.resultKeyWord();
    }

    @JavascriptInterface
    public Object getMediUpLoadType(Object msg) {
        // The listener's value is returned as is, whatever type it has.
        return onMediUpLoadType == null ? null : onMediUpLoadType.onMediUpLoadType();
    }

    // ---- what the page asks the screen to do

    /** type 1 steps back in the page history when it can; anything else closes the screen. */
    @JavascriptInterface
    public void goBack(Object msg) {
        if (onBackUpListener != null) {
            // Runs on the bridge thread. toInt turns "1" or 1.0 into 1, and an unparsable message
            // into 0, which closes the screen.
            onBackUpListener.onBack(toInt(msg));
        }
    }

    @JavascriptInterface
    public void hideLoading(Object msg) {
        if (onBackUpListener != null) {
            // Posted to the UI thread because the loading view must not be touched from the bridge
            // thread.
            activity.runOnUiThread(() -> onBackUpListener.hideLoading());
        }
    }

    /** One picture, uploaded; the handler gets its address. */
    @JavascriptInterface
    public void uploadImage(Object msg, CompletionHandler<String> handler) {
        if (onBackUpListener != null) {
            // Posting keeps picker and upload UI on the main thread; the screen later completes
            // the handler.
            activity.runOnUiThread(() -> onBackUpListener.onUploadCallBack(handler));
        }
    }

    /** Alipay: msg is the pay JSON; the handler gets the order once the server confirmed it. */
    @JavascriptInterface
    public void aliPay(Object msg, CompletionHandler<String> handler) {
        if (onBackUpListener != null) {
            // String.valueOf turns a null message into the text "null".
            activity.runOnUiThread(() -> onBackUpListener.onPayCallBack(handler, String.valueOf(msg)));
        }
    }

    /** Other payments ({"payType": "wxPay", "data": {...}}). */
    @JavascriptInterface
    public void pay(Object msg, CompletionHandler<String> handler) {
        // Parsed on the bridge thread before posting. For {"payType":"wxPay","data":{"a":1}}, data
        // becomes "{\"a\":1}" and payType becomes "wxPay". A missing payType becomes "", and
        // missing data becomes "{}".
        JSONObject json = toJson(msg);
        Object data = json.opt("data");
        String payType = json.optString("payType");
        activity.runOnUiThread(() -> h5View.payFunction(data == null ? "{}" : data.toString(), payType, handler));
    }

    @JavascriptInterface
    public void channelBack(Object msg) {
        if (onBackUpListener != null) {
            // Parsed before posting, so malformed JSON makes Gson throw here and nothing reaches
            // the listener.
            ChannelBackEntity entity = gson.fromJson(String.valueOf(msg), ChannelBackEntity.class);
            activity.runOnUiThread(() -> onBackUpListener.onChannelBack(entity));
        }
    }

    @JavascriptInterface
    public void goToSession(Object msg) {
        if (onConsultListener != null) {
            // A null message is passed on as null, whereas consultAgain would pass "null".
            activity.runOnUiThread(() -> onConsultListener.goToSession(msg == null ? null : String.valueOf(msg)));
        }
    }

    @JavascriptInterface
    public void consultAgain(Object msg) {
        if (onConsultListener != null) {
            activity.runOnUiThread(() -> onConsultListener.consultAgain(String.valueOf(msg)));
        }
    }

    /** Up to nine pictures, uploaded; the handler gets their addresses. */
    @JavascriptInterface
    public void uploadMultiImage(Object msg, CompletionHandler<Object> handler) {
        if (onImageMutiListener != null) {
            // The msg argument is ignored; the listener decides how many pictures to take.
            activity.runOnUiThread(() -> onImageMutiListener.onImageMutiListener(handler));
        }
    }

    /** Pictures to a bucket: msg is {"isPublic", "bucket", "imageMaxNum"}. */
    @JavascriptInterface
    public void uploadCommonImage(Object msg, CompletionHandler<Object> handler) {
        if (onImageMutiListener != null) {
            // Gson parses the message on the bridge thread; missing fields keep their Java
            // defaults in the entity.
            CommonPhotoEntity entity = gson.fromJson(String.valueOf(msg), CommonPhotoEntity.class);
            activity.runOnUiThread(() -> onImageMutiListener.onCommonImageListener(handler, entity));
        }
    }

    /** Opens the comment box for {"sourceId", "sourceType"}. */
    @JavascriptInterface
    public void openCommentKeyboard(Object msg) {
        if (onCommentListener != null) {
            JSONObject json = toJson(msg);
            // Called directly on the bridge thread, not posted. optInt gives 0 for a missing or
            // non-numeric key.
            onCommentListener.onKeyBroad(json.optInt("sourceId"), json.optInt("sourceType"));
        }
    }

    /** Replies to a comment {"id", "isReply", "sourceType", "sourceId"}. */
    @JavascriptInterface
    public void commentReply(Object msg) {
        if (onCommentListener != null) {
            JSONObject json = toJson(msg);
            // sourceId is read as a long here, but as an int in openCommentKeyboard.
            onCommentListener.onCommentReply(json.optInt("id"), json.optInt("isReply"),
                    json.optInt("sourceType"), json.optLong("sourceId"));
        }
    }

    /** Records a mood {"id": index in the mood list, "itemId"}. */
    @JavascriptInterface
    public void moodKeyboard(Object msg, CompletionHandler<Object> handler) {
        if (onCommentListener != null) {
            JSONObject json = toJson(msg);
            // optString gives "" when itemId is missing; called on the bridge thread.
            onCommentListener.onMoodKeyBroad(json.optInt("id"), json.optString("itemId"), handler);
        }
    }

    @JavascriptInterface
    public void symptomsCall(Object msg, CompletionHandler<Object> handler) {
        if (onCommentListener != null) {
            // Passes the raw message text; a null message becomes "null".
            onCommentListener.onSymptomsCall(String.valueOf(msg), handler);
        }
    }

    /** type 1 = camera, 2 = ID card camera, anything else = gallery; the handler gets the address. */
    @JavascriptInterface
    public void takePhoto(Object msg, CompletionHandler<String> handler) {
        if (onTakePhotoListener != null) {
            // The type is parsed before posting: "2" gives the ID card camera, and an unparsable
            // message gives 0, which opens the gallery.
            int type = toInt(msg);
            activity.runOnUiThread(() -> onTakePhotoListener.onBack(type, handler));
        }
    }

    /** The dosage picker of a prescription; the handler gets {"values", "units"}. */
    @JavascriptInterface
    public void prescriptionDialog(Object msg, CompletionHandler<Object> handler) {
        if (onUpPresDialogSele != null) {
            activity.runOnUiThread(() -> onUpPresDialogSele.OnUpPresDialogSele(String.valueOf(msg), handler));
        }
    }

    /** One picture, public (true) or private. */
    @JavascriptInterface
    public void uploadPublish(Object msg, CompletionHandler<String> handler) {
        if (onUploadPublishListener != null) {
            // parseBoolean is true only for "true" in any case; null, "1" or "yes" all give false.
            boolean isPublish = Boolean.parseBoolean(String.valueOf(msg));
            activity.runOnUiThread(() -> onUploadPublishListener.onUploadPublish(isPublish, handler));
        }
    }

    /**
     * Medication reminder (reminderType 2) or dosage (1) dialog:
     * {"medicatiUpType", "medicatiMethods", "reminderType", "data"}; the handler gets {"value1", "value2"}.
     */
    @JavascriptInterface
    public void editMedication(Object msg, CompletionHandler<Object> handler) {
        if (onEditMedicalListener != null) {
            JSONObject json = toJson(msg);
            // The JSON is read on the bridge thread; a missing reminderType becomes 0, and missing
            // strings become "".
            activity.runOnUiThread(() -> onEditMedicalListener.onMedical(json.optString("medicatiUpType"),
                    json.optString("medicatiMethods"), json.optInt("reminderType"), json.optString("data"), handler));
        }
    }

    /** The intake suggestion dialog; the handler gets {"comment"}. */
    @JavascriptInterface
    public void marginMedical(Object msg, CompletionHandler<Object> handler) {
        if (onEditMedicalListener != null) {
            activity.runOnUiThread(() -> onEditMedicalListener.onMarginMedical(handler));
        }
    }

    /** Shows the title bar with the page's real title ({"title"}). */
    @JavascriptInterface
    public void showTitleBar(Object msg) {
        if (onJHJKListener != null) {
            // The page's message is passed as is, without parsing, to the stored handler.
            onJHJKListener.complete(msg);
        }
    }

    @JavascriptInterface
    public void customService(Object msg) {
        if (customServiceCallback != null) {
            // The message is ignored, and the callback runs on the bridge thread.
            customServiceCallback.customServiceCallback();
        }
    }

    @JavascriptInterface
    public void doAction(Object msg) {
        // The raw message text goes to the view; its meaning is left to H5View.
        activity.runOnUiThread(() -> h5View.doAction(String.valueOf(msg)));
    }

    /** Buy a prescription drug: {"drugCode", "storeId", "skusType"}. */
    @JavascriptInterface
    public void requestSkus(Object msg) {
        JSONObject json = toJson(msg);
        // Missing keys become "", so H5View always receives three non-null strings.
        activity.runOnUiThread(() -> h5View.requestSkus(json.optString("drugCode"), json.optString("storeId"), json.optString("skusType")));
    }

    /** The consultation page of a prescription drug: {"url", "storeId", "skusType"}. */
    @JavascriptInterface
    public void requestUrl(Object msg) {
        JSONObject json = toJson(msg);
        activity.runOnUiThread(() -> h5View.requestUrl(json.optString("url"), json.optString("storeId"), json.optString("skusType")));
    }

    /** Opens the login; the handler is completed once the user is logged in. */
    @JavascriptInterface
    public void login(Object msg, CompletionHandler<Object> handler) {
        // The handler is stored before the login opens, so it is in place when the screen
        // completes it after the login. A second call replaces the first handler.
        onLoginAfterReloadPageListener = handler;
        activity.runOnUiThread(() -> SwitchUtils.toLogin(activity));
    }

    /** Waits for a scanned bar code. */
    @JavascriptInterface
    public void scanGoods(Object msg, CompletionHandler<Object> handler) {
        // Only stored here; the screen completes it once a code is scanned.
        onScanGoodsListener = handler;
    }

    /** Waits for an address choice. */
    @JavascriptInterface
    public void selectAddress(Object msg, CompletionHandler<Object> handler) {
        onOrderSelectAddrListener = handler;
    }

    /** Waits for the health record to be saved. */
    @JavascriptInterface
    public void healthRecord(Object msg, CompletionHandler<Object> handler) {
        healthCompletionHandler = handler;
    }

    /**
     * Parses through double, so "3.0" and 3.7 both give 3 (cast truncates toward zero), and "1e10"
     * is capped at Integer.MAX_VALUE. A null message parses as "null", fails, and gives 0.
     */
    private static int toInt(Object msg) {
        try {
            return (int) Double.parseDouble(String.valueOf(msg));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A null message becomes "null", which is not a JSON object, so the JSONException branch
     * returns an empty object and the callers' opt lookups fall back to their defaults.
     */
    private static JSONObject toJson(Object msg) {
        if (msg instanceof JSONObject) {
            return (JSONObject) msg;
        }
        try {
            return new JSONObject(String.valueOf(msg));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    // ---- the screen's side

    public interface OnBackUpListener {
        /**
         * Receives the type parsed by goBack, on the bridge thread.
         */
        void onBack(int type);

        void onUploadCallBack(CompletionHandler<String> handler);

        /**
         * Its result goes straight back to the page through getHealthId; it is called on the
         * bridge thread.
         */
        String onHealthCallBack();

        void onPayCallBack(CompletionHandler<String> handler, String data);

        String setChannelId();

        void onChannelBack(ChannelBackEntity entity);

        /**
         * Gets toInt of the page's argument; an unparsable argument arrives as 0.
         */
        String setUserId(int source);

        String goH5Page();

        void hideLoading();
    }

    public interface OnConsultListener {
        /**
         * data can be null when the page sent no argument.
         */
        void goToSession(String data);

        void consultAgain(String doctorId);

        /**
         * payMethods and getRateInfo are called synchronously from the bridge thread, and their
         * JSON goes back to the page.
         */
        JSONObject payMethods();

        JSONObject getRateInfo();

        String resultKeyWord();
    }

    public interface OnImageMutiListener {
        /**
         * The screen completes the handler with the uploaded addresses.
         */
        void onImageMutiListener(CompletionHandler handler);

        void onCommonImageListener(CompletionHandler handler, CommonPhotoEntity entity);
    }

    public interface OnCommentListener {
        /**
         * onKeyBroad and onCommentReply are called on the bridge thread, not the UI thread.
         */
        void onKeyBroad(int sourceId, int sourceType);

        void onCommentReply(int id, int isReply, int sourceType, long sourceId);

        /**
         * item_id is "" when the page omitted itemId.
         */
        void onMoodKeyBroad(int id, String item_id, CompletionHandler handler);

        void onSymptomsCall(String id, CompletionHandler handler);
    }

    public interface OnTakePhotoListener {
        void onBack(int type, CompletionHandler<String> handler);
    }

    public interface OnUpPresDialogSele {
        /**
         * prescription is the page's message as text.
         */
        void OnUpPresDialogSele(String prescription, CompletionHandler handler);
    }

    public interface OnMediUpLoadType {
        /**
         * Its result is returned unchanged to the page.
         */
        Object onMediUpLoadType();
    }

    public interface OnUploadPublishListener {
        /**
         * isPublish is false unless the page sent "true".
         */
        void onUploadPublish(boolean isPublish, CompletionHandler<String> handler);
    }

    public interface OnEditMedicalListener {
        /**
         * reminderType is 0 when absent; the other strings are "" when absent.
         */
        void onMedical(String medicatiUpType, String medicatiMethods, int reminderType, String data, CompletionHandler handler);

        void onMarginMedical(CompletionHandler handler);
    }
}
