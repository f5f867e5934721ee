/*
 * Runs the screen for writing an order evaluation: it loads the tag options, tracks the star
 * rating and the chosen tags, and posts the comment. startToloadData must run first. Its reply
 * (flag 1) stores the bean in the model impl and builds the layout, and only then do rating
 * changes have a tag adapter to fill. The rating and the chosen tags live in fields that each
 * rating change resets. submitEvaluate sends them as JSON (flag 2). Both requests share the
 * onSuccess, onFailure and onSpecial callbacks below, which switch on the flag.
 */
package com.garneno.evaluatemodule;

import com.garneno.pharmacyandgoodsmodule.evaluate.SubmitEvaluateBean;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garneno.basemodule.EmptyDataModel;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SubmitEvaluatePresenter extends SubmitEvaluateContract.Presenter implements JztNetExecute {
    private EvaluateHttpApi api;

    /**
     * Last rating passed in, kept as a float. Its int part indexes evaluateRatingDes and becomes
     * commentLevel. It starts at 0, which submitEvaluate rejects.
     */
    private float currRatingCount = 0;

    private String checkedTags = "";
    /**
     * Indexed by whole stars from 0 to 5, so a rating of 4.0 picks slot 4. Slot 0 is empty so an
     * unrated bar shows no text, and a rating outside 0 to 5 would throw.
     */
    private final String[] evaluateRatingDes = {"", "非常不满意", "不满意", "一般般", "比较满意，再接再厉", "非常满意，简直完美"};
    /**
     * Chosen tags wrapped as label ids and sent with the comment. The list is replaced, not
     * edited, on each selection or rating change.
     */
    private ArrayList<LabelId> listLabel = new ArrayList<>();
    private SubmitEvaluateTagAdapter mTagAdapter;
    private ToEvaluateInfoModel model;


    public SubmitEvaluatePresenter(SubmitEvaluateContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils_2.getInstance().getRetrofit().create(EvaluateHttpApi.class);
        setModelImpl(new SubmitEvaluateModelImpl());
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData(ToEvaluateInfoModel model) {
        this.model = model;
        ((SubmitEvaluateActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.LOADING, true);
        Call<SubmitEvaluateBean> call = api.getEvaluateInfo(0);
        // Flag 1 marks this request as the first load, so the shared callbacks route its result to
        // initLayout or to an error page.
        call.enqueue(new JztNetCallback<SubmitEvaluateBean>().setJztNetExecute(this).setFlag(1).build());
    }

    @Override
    public void setOnTagItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
        // Rebuilt from scratch so deselected tags drop out. The same integers serve as label ids
        // and as adapter positions: choosing positions [0, 2] sends label ids 0 and 2, and
        // checkedTags becomes the first and third tag names, each followed by a newline.
        listLabel = new ArrayList<>();
        if (selectedList != null && selectedList.size() > 0) {
            for (int id : selectedList) {
                LabelId labelId = new LabelId();
                labelId.setLabelId(id);
                listLabel.add(labelId);
            }

            StringBuilder sb = new StringBuilder();
            for (int i : selectedList) {
                sb.append(parent.getAdapter().getItem(i));
                sb.append("\n");
            }
            checkedTags = sb.toString();
        } else {
            checkedTags = "";
        }
    }

    @Override
    public void setOnRatingChange(float RatingCount) {
        // Repeat events for the same value are ignored, so the tag list and selection are not
        // reset needlessly. initTagData needs mTagAdapter, which initLayout creates only after the
        // first load succeeds.
        if (currRatingCount != RatingCount) {
            getPView().setEvaluateRatingDes(evaluateRatingDes[(int) RatingCount]);
            initTagData((int) RatingCount);
            this.currRatingCount = RatingCount;
        }
    }

    @Override
    public void submitEvaluate(String orderId, String comment) {
        // The int cast drops fractions, so 0.5 stars counts as 0 and is rejected like no rating at
        // all.
        if ((int) currRatingCount <= 0) {
            ToastUtil.showToast("请选择评论星级");
            return;
        }

        OrderCommentsJson json = new OrderCommentsJson();
        json.setOrderId(orderId);
        json.setComment(comment);
        json.setCommentLevel((int) currRatingCount);
        json.setListLabels(listLabel);

        ((SubmitEvaluateActivity) getPView().getViewSelf()).showDialog();
        Log.i("btn_submit_evaluate", checkedTags);
        // Gson turns the inner class fields into the request body. Flag 2 marks the reply as a
        // submit result.
        Call<EmptyDataModel> call = api.submitEvaluate(new Gson().toJson(json));
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(2).build());
    }

    /**
     * Runs once the load reply has stored the bean. The order matters because initTagData fills
     * the adapter created just above it.
     */
    private void initLayout() {
        getPView().setGoodImgs(getGoodsImgs());
        mTagAdapter = new SubmitEvaluateTagAdapter((Context) ((SubmitEvaluateActivity) getPView().getViewSelf()));
        getPView().setTagAdapter(mTagAdapter);
        initTagData((int) currRatingCount);

        getPView().setEvaluateTextCount(0);

        getPView().setEvaluateRatingStar(currRatingCount);
        getPView().setEvaluateRatingDes(evaluateRatingDes[(int) currRatingCount]);
    }

    private List<String> getGoodsImgs() {
        List<String> imgs = new ArrayList<>();
        // Reads the model saved by startToloadData, taking one small picture per goods item in
        // list order.
        for (int i = 0; i < model.getList().size(); i++)
            imgs.add(model.getList().get(i).getSmallPic());
        return imgs;
    }

    private void initTagData(int currRating) {
        List<String> data = new ArrayList<>();

        // Tag names for the given whole-star rating come from the model impl, which holds the
        // loaded bean.
        for (int i = 0; i < getPModelImpl().getTags(currRating).size(); i++) {
            data.add(getPModelImpl().getTags(currRating).get(i).getName());
        }

        mTagAdapter.clearAndAddAll(data);

        // A new tag list makes the ids and text of the previous selection stale.
        listLabel = new ArrayList<>();
        checkedTags = "";
    }

    /**
     * Gson uses these field names as the JSON keys. When a setter is never called, the defaults
     * send empty strings and an empty label list.
     */
    class OrderCommentsJson {
        private ArrayList<LabelId> listLabels = new ArrayList<>();
        private String comment = "";
        private int commentLevel;
        private String orderId = "";

        public ArrayList<LabelId> getListLabels() {
            return listLabels;
        }

        public void setListLabels(ArrayList<LabelId> listLabels) {
            this.listLabels = listLabels;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getCommentLevel() {
            return commentLevel;
        }

        public void setCommentLevel(int commentLevel) {
            this.commentLevel = commentLevel;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * Serialized as one object per chosen tag, holding only its labelId.
     */
    class LabelId {
        private int labelId;

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        ((SubmitEvaluateActivity) getPView().getViewSelf()).delDialog();
        switch (flag) {
            case 1:
                // Load reply: the bean must be stored before initLayout, because its tag lookups
                // read it. Then the placeholder page is hidden.
                SubmitEvaluateBean bean = (SubmitEvaluateBean) response.body();
                getPModelImpl().setModel(bean);
                initLayout();
                ((SubmitEvaluateActivity) getPView().getViewSelf()).showDefaultLayout(-1, false);
                break;
            case 2:
                // Submit reply: RESULT_OK tells the screen that started this one that an
                // evaluation was posted, and then this screen closes.
                ToastUtil.showToast("清单评价成功");
                ((SubmitEvaluateActivity) getPView().getViewSelf()).setResult(Activity.RESULT_OK);
                ((SubmitEvaluateActivity) getPView().getViewSelf()).finish();
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        ((SubmitEvaluateActivity) getPView().getViewSelf()).delDialog();
        switch (flag) {
            case 1:
                ((SubmitEvaluateActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.NET_ERROR, true);
                break;
            case 2:
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        ((SubmitEvaluateActivity) getPView().getViewSelf()).delDialog();
        switch (flag) {
            case 1:
                ((SubmitEvaluateActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.SERVICE_ERROR, true);
                break;
            case 2:
                break;
        }
    }
}
