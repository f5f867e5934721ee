/*
 * Drives the evaluation screen. It loads the rating levels and their tags (request flag 1), fills
 * the view, then tracks the chosen rating and tags and posts the review (flag 2). A rating change
 * sets a description and reloads the tag list for the new level, which also clears the chosen
 * tags. A tag selection rebuilds the label list sent on submit. Both requests share this object as
 * their callback handler, and onSuccess, onFailure and onSpecial tell them apart by the flag,
 * dismissing the view's dialog each time.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.order_api.ReqBodySubmitEvaluate;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SubmitEvaluatePresenter extends SubmitEvaluateContract.Presenter implements JztNetExecute {
    private EvaluateHttpApi api;
    private ToEvaluateInfoModel model;
    /**
     * Last rating seen, where 0 means none has been chosen. It is truncated to an int for lookups
     * and submit, so 3.5 counts as 3.
     */
    private float currRatingCount = 0.0f;
    private SubmitEvaluateTagAdapter mTagAdapter;
    /**
     * Indexed by the truncated rating from 0 to 5; for example, a rating of 4.0 selects index 4.
     */
    private final String[] evaluateRatingDes = new String[]{"", "非常不满意", "不满意", "一般般", "比较满意，再接再厉", "非常满意，简直完美"};
    private String checkedTags = "";
    /**
     * Replaced by a new list on each tag selection and each tag reload, so it reflects only the
     * latest selection for the current level.
     */
    private ArrayList<LabelId> listLabel = new ArrayList<>();


    @Override
    protected void executeDataToView(int reqId) {

    }

    SubmitEvaluatePresenter(SubmitEvaluateContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new SubmitEvaluateModelImpl());
        api = HttpUtils.getInstance().getRetrofit().create(EvaluateHttpApi.class);
    }

    @Override
    public void startToloadData(ToEvaluateInfoModel model) {
        this.model = model;
        // Puts the placeholder layout in state 50 before the request. onSuccess hides it with (-1,
        // false), and the failure paths switch it to state 2 or 1.
        getPView().showDefaultLayout(50, true);
        // The query map starts empty and receives the common parameters from
        // PublicHeaderParamsUtils.
        Call<SubmitEvaluateBean> call = api.getEvaluateInfo(PublicHeaderParamsUtils.addCommenParams(new HashMap<>()));
        call.enqueue(new JztNetCallback<SubmitEvaluateBean>().setJztNetExecute(this).setFlag(1).build());
    }

    @Override
    public void setOnTagItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
        listLabel = new ArrayList<>();
        // Each LabelId records a tag's position in the adapter list. checkedTags joins the
        // selected items, each followed by a newline, so positions [0, 2] yield the first and
        // third items.
        if (selectedList != null && selectedList.size() > 0) {
            for (int i : selectedList) {
                LabelId labelId = new LabelId();
                labelId.setLabelId(i);
                listLabel.add(labelId);
            }
            StringBuilder sb = new StringBuilder();
            for (int i : selectedList) {
                sb.append(parent.getAdapter().getItem(i)).append("\n");
            }
            checkedTags = sb.toString();

        } else {
            // An empty or null selection clears checkedTags, and listLabel stays the new empty
            // list.
            checkedTags = "";
        }
    }

    @Override
    public void setOnRatingChange(float RatingCount) {
        // Callbacks repeating the current value are ignored, so the tag list and chosen tags
        // survive them.
        if (currRatingCount != RatingCount) {
            getPView().setEvaluateRatingDes(evaluateRatingDes[(int) RatingCount]);
            // Reloading the tags also resets listLabel and checkedTags, so tags picked for the old
            // level are dropped.
            initTagData((int) RatingCount);
            currRatingCount = RatingCount;
        }

    }

    @Override
    public void submitEvaluate(String orderId, String evaluateText) {
        // A rating of 0.5 truncates to 0 and is rejected here with a toast.
        if ((int) currRatingCount <= 0) {
            ToastUtil.showToast("请选择评论星级");
        } else {
            OrderCommentsJson json = new OrderCommentsJson();
            json.setOrderId(orderId);
            json.setComment(evaluateText);
            json.setCommentLevel((int) currRatingCount);
            // The labels are adapter positions from the tag list shown for the current rating.
            json.setListLabels(listLabel);
            getPView().showDialog();
            Log.i("btn_submit_evaluate", checkedTags);
            ReqBodySubmitEvaluate req = new ReqBodySubmitEvaluate();
            PublicHeaderParamsUtils.setPublicParams(req);
            // The comment object travels as a Gson JSON string inside the request body, not as
            // nested fields.
            req.setOrderCommentsJson(new Gson().toJson(json));
            Call<EmptyDataModel> call = api.submitEvaluate(req);
            // Flag 2 routes the response to the submit branches of the callbacks.
            call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(2).build());
        }

    }

    private void initLayout() {
        // Needs the order model stored by startToloadData; it collects one small-picture URL per
        // order item.
        getPView().setGoodImgs(getGoodsImgs());
        // The adapter must exist before initTagData fills it for the current rating, which is 0 on
        // first load.
        mTagAdapter = new SubmitEvaluateTagAdapter<>(getPView());
        getPView().setTagAdapter(mTagAdapter);
        initTagData((int) currRatingCount);
        getPView().setEvaluateTextCount(0);
        getPView().setEvaluateRatingStar(currRatingCount);
        getPView().setEvaluateRatingDes(evaluateRatingDes[(int) currRatingCount]);
    }

    private List<String> getGoodsImgs() {
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < model.getList().size(); i++) {
            imgs.add(model.getList().get(i).getSmallPic());
        }
        return imgs;
    }

    /**
     * Calls getTags on every loop pass, and each call is a linear scan of the levels. The
     * resulting list holds the tag names in order.
     */
    private void initTagData(int currRating) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < getPModelImpl().getTags(currRating).size(); i++) {
            data.add(getPModelImpl().getTags(currRating).get(i).getName());
        }
        mTagAdapter.clearAndAddAll(data);
        listLabel = new ArrayList<>();
        checkedTags = "";
    }

    @Override
    public void onSuccess(Call call, Response response, int type) {
        getPView().delDialog();
        SubmitEvaluateBean bean = null;
        switch (type) {
            case 1:
                // Stores the bean before initLayout, because initTagData reads the tags through
                // the model.
                bean = (SubmitEvaluateBean) response.body();
                getPModelImpl().setModel(bean);
                initLayout();
                getPView().showDefaultLayout(-1, false);
                break;
            case 2:
                ToastUtil.showToast("清单评价成功");
                // Returns RESULT_OK to the caller and closes the screen.
                getPView().setResult(Activity.RESULT_OK);
                getPView().finish();
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int type) {
        getPView().delDialog();
        switch (type) {
            case 1:
                // Only a failed load changes the placeholder; a failed submit just dismisses the
                // dialog.
                getPView().showDefaultLayout(2, true);
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int errorCode, int type) {
        getPView().delDialog();
        switch (type) {
            case 1:
                // A special response to the load shows placeholder state 1; for a submit, only the
                // dialog is dismissed.
                getPView().showDefaultLayout(1, true);
                break;
        }
    }

    @Override
    public SubmitEvaluateActivity getPView() {
        // Narrows the base view to the activity, so Activity methods such as setResult and finish
        // can be called on it.
        return (SubmitEvaluateActivity) super.getPView();
    }

    /**
     * Serialized by a default Gson, so the field names commentLevel, listLabels, comment and
     * orderId become the JSON keys.
     */
    class OrderCommentsJson {
        private int commentLevel;
        private ArrayList<LabelId> listLabels = new ArrayList<>();
        private String comment = "";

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

        private String orderId = "";

    }

    /**
     * One selected tag, serialized as an object whose labelId key holds the tag's adapter
     * position.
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
}
