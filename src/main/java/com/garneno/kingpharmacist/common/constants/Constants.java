/*
 * Shared app-wide values: lookup key strings, integer request and result codes for screen round
 * trips, content type codes, media sizes, storage names and two mutable static flags. Every static
 * final primitive or String here has a constant initializer, so Java inlines it into calling
 * classes at compile time. After changing a value, callers must be recompiled, or they keep the
 * old one.
 */
package com.garneno.kingpharmacist.common.constants;

public class Constants {

    /**
     * This flag is not final and is shared by the whole process, so any code that writes it
     * changes what every reader sees.
     */
    public static boolean isEmpty = true; //是否显示为空
    /**
     * With no initializer this flag starts as false until some code assigns it.
     */
    public static boolean isScroll;

    public static final int MAXIMAGESELE = 9;
    /**
     * Codes 1, 2 and 3 are distinct, so a stored type value maps to exactly one of text, photo or
     * video.
     */
    public static final int TEXT_TYPE = 1;
    public static final int PHOTO_TYPE = 2;
    public static final int VIDEO_TYPE = 3;

    /**
     * Negative, so it can never collide with the positive content type codes above.
     */
    public static final int TOPIC_TYPE = -12;

    /**
     * H5
     */
    public static final int RESLUT_PRIVATE_H5 = 14;
    /**
     * The H5 codes 13, 14, 22 and 222 are distinct from one another, so a result handler can
     * branch on each.
     */
    public static final int RESLUT_H5 = 13;
    public static final int RESLUT_JHJK_H5_PHOTO = 222;
    public static final int RESLUT_SCAN_H5 = 22;

    /**
     * These key strings are lookup names, not display text. A value is only found when the writing
     * and reading sides use the same literal, which sharing these constants guarantees.
     */
    public static final String SYMPTOM_NAME = "symptomName";
    public static final String SYMPTOM_CODE = "symptomCode";
    public static final String DISEASE_CODE = "diseaseCode";
    public static final String DISEASE_NAME = "diseaseName";
    public static final String USER_TYPE = "user_type";
    public static final String CHRONIC_DISEASES = "chronicDiseases";
    public static final String SURGERY_LIST = "surgeryList";
    public static final String IS_From = "IS_From";
    public static final String IS_From_web = "IS_From_web";

    public static final int REQUEST_CODE = 1;

    public static final String TYPECODE = "typeCode";
    public static final String DOSAGEREGIMEN_ID = "dosageRegimenId";
    public static final String MEDICINE_ID = "medicineId";
    /**
     * These are String codes, not ints, so compare them with equals rather than ==. "2" and "1"
     * keep the two upload kinds apart.
     */
    public static final String MEDIUPTYPE = "2";      //上传药品
    public static final String PREUPTYPE = "1";       //上传处方单
    public static final String RESULT_MEDI_UPLOAD = "medicatiUpType";
    public static final String NAME = "name";
    public static final String IMAGE = "image";
    public static final String COMMENT = "comment";
    public static final String TAB_NAME = "tabName";
    public static final String COMMENT_ID = "comment_id";

    public static final String CHANNEL_NAME = "channelName";
    public static final String TAB_ID = "tabId";
    public static final String DOCTOR_ID = "doctorId";
    public static final String DETAIL_ID = "detailId";


    public static final String CITYCODE = "cityCode";
    public static final String CITYNAME = "cityName";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String ADDRESS_ID = "addressId";
    public static final String COVER_PROPORTION = "coverProportion";
    public static final String Activity="activity";
    public static final String SHOW_HEADER="showHeader";
    public static final String SOURCE = "source";

    /**
     * Used together with DEFAULT_OSS_ENDPOINT. The endpoint already ends with a slash, so any path
     * appended to it should not start with one.
     */
    public static final String BUCKET_NAME = "ddjk-resource-protected";

    public static final String DEFAULT_OSS_ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com/";

    public static final String PAPER_USER_ANSWER_ID = "paperUserAnswerId";
    public static final String EVALUATION_PATIENTID = "evaluationPatientid";

    public static final String PATIENT_ID = "patientId";
    public static final String REPORT_ID = "reportId";
    public static final String CASE_ID = "caseId";
    public static final String PATIENT_NAME = "patientName";
    public static final String IS_SINGLE = "isSingle";
    public static final String RESULT_KEY_WORD = "keyWord";
    public static final String RESULT_MEDI_METHODS = "medicatiMethods";
    public static final String SOCIAL_LIST_DATA = "socialListData";
    /**
     * Again String codes "1" and "2", which must be compared with equals.
     */
    public static final String METHODSSHOUDONG = "1";
    public static final String METHODSAUTO = "2";
    public static final String SKU_ID = "skuId";
    public static final int COMMENT_REQUEST_CODE = 10;
    public static final String RECOMMEND_DATA = "recommendData";
    public static final String HEALTH_TARGET = "healthTarget";
    public static final String ID = "id";
    public static final String STEP = "step";
    public static final String STATUS = "status";
    public static final String ADDEDTIME = "addedTime";
    /**
     * Holds the same "tabId" literal as TAB_ID, so either name reads or writes the same entry.
     */
    public static final String TABID = "tabId";
    public static final String URL = "url";
    public static final String CASE_TYPE = "caseType";
    public static final String VIDEO = "video";
    public static final String DATA = "data";
    public static final String PAGE = "page";
    public static final String TOKEN = "token";
    public static final String MY_FOLLOW = "myFollow";
    public static final String MY_COLLECTION = "myFavorite";
    public static final String RANKING = "rankList";
    public static final String VIEW_HISTORY = "viewHistory";
    public static final String KEY_FEED = "key_feed";
    public static final String KEY_CATEGORY = "key_category";
    public static final String IS_SHOW_COMMENT_ALERT = "isShowCommentAlert";
    public static final String IS_SEARCH = "isSearch";
    public static final String SEARCH_CONTENT = "SearchContent";

    public static final String PARENT_ID = "parent_id";
    public static final String TARGET_USER_ID = "targetUserId";
    public static final String SOCIAL_TYPE = "type";
    public static final String SOCIAL_EVALUATOR_ID = "evaluatorId";
    public static final String SOCIAL_EVALUATOR_NUM = "evaluatorNum";
    public static final String USER_ID = "userId";
    public static final String TOPIC_DETAIL_ID = "topicId";
    public static final String SEND_ITEM_ID = "sendItemId";
    public static final String MERCHANT_DETAILS_PAGE = "MERCHANT_DETAILS_PAGE";
    public static final int NAME_REQUEST_CODE = 4;
    public static final int SOCIAL_PUT = 13;
    public static final int NAME_RESULT_CODE = 5;
    /**
     * Equals Android's Activity.RESULT_OK value of -1, so checking a result code against it
     * matches any successful result, not just one from an album screen.
     */
    public static final int ALBUM_RESULT_CODE = -1;
    /**
     * Together with VIDEO_WIDTH this gives a 640 by 456 frame, a width-to-height ratio of about
     * 1.40 (640 / 456).
     */
    public static final int VIDEO_HIGH = 456; //拍摄视频高度
    public static final int VIDEO_WIDTH = 640; //拍摄视频宽度
    public static final int TYPE_ICON_CROP = 11;
    public static final int COMMON_UPLOAD_IMGS = 12;//上传用户头像和我的顾问ICON
    public static final String MEDICAL_RECORDS_CHANNEL_ID = "medicalRecordsChannelId";

    public static final String REVIEW = "review";
    public static final String SocialCommentEntity="SocialCommentEntity";
    public static final String UserEntity="UserEntity";
    /**
     * Codes 49, 50 and 51 are consecutive and distinct, so a handler for request 49 can switch on
     * the returned result code to tell the two outcomes apart.
     */
    public static final int REQUEST_PRES_FILTER = 49;
    public static final int RESLUT_PRES_FILTER_CODE = 50;
    public static final int RESLUT_PRES_FILTER_RESET_CODE = 51;
    /**
     * The report pair uses 52 for the request and 53 for the result, numbered straight after the
     * prescription filter codes.
     */
    public static final int RESLUT_REPORT_FILTER_CODE = 53;
    public static final int REQUEST_REPORT_FILTER = 52;
    /**
     * 192 and 193 keep the update and add outcomes separate within one refresh handler.
     */
    public static final int REFRESH_HEALTH_PERSONNEL_UPDATE=192;
    public static final int REFRESH_HEALTH_PERSONNEL_ADD=193;
    public static final int REFRESH_HEALTH = 19;
    public static final int ACTIVITY_REQUEST_CODE = 24;
    public static final int RESLUT_ORDER_SELECT_ADDRESS = 23;
    public static final int RESULT_PHARMACY_MANAGER  = 15;//跳转到药房管理的权限设置页面


    public static final int MAX_CHART_NUM = 8;  //最大对话框数，大于这个数弹出提示框，否则直接打开会话框
    public static final String SELECT_PHOTOS = "selectPhotos";  //选中的图片
    public static final int SOCIAL_PAGE_SIZE = 10; //每页条数
    public static final String WNToken="WN_TOKEN_PLACEHOLDER";

    /**
     * Holds the same literal as SOURCE_TYPE, so both names address one key. Changing only one of
     * them would make writers and readers use different keys.
     */
    public static final String sourceType = "sourceType";

    public static final String SOURCE_TYPE = "sourceType";
    public static final String SOURCE_SHOW_IU_SSE_CONTENT_DETAIL = "sourceShowIuSseContentDetail";

}
