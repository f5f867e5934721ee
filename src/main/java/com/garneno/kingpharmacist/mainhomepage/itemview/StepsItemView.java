/*
 * A home-list card that shows a step count together with calories and fat derived from it.
 * initStepView sizes the card from the module's image aspect ratio, loads its background, sets the
 * subtitle and a tracking-only click, fills the step count from saved preferences, and finally
 * gives the presenter a weak reference to this holder. The weak reference does not keep the holder
 * alive. setStepNum recomputes all three numbers from a step count, and the getters expose the
 * child views.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.kingpharmacist.mainhomepage.utils.MainTrackerUtils;
import com.garneno.steptowinmodule.utils.FormulaUtils;
import com.garneno.support.constants.ConstantsValue;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.lang.ref.WeakReference;

public class StepsItemView extends RecyclerView.ViewHolder implements ConstantsValue {

    /** For reporting purpose */
    private TrackerParamsBean.TP tp;


    //layout create view
    protected ViewGroup viewGroup;

    private TextView tv_Title;
    private TextView tv_seTitle;
    private TextView tv_step;
    private TextView tv_heat;
    private TextView tv_fat;
    private ImageView im_bg;

    private View fl_stepsView;

    protected MainContract.Presenter presenter;
    //屏幕宽度的缓存
    protected int fullWidth;


    public StepsItemView(ViewGroup viewGroup, MainContract.Presenter presenter) {

        super(creadOriView(viewGroup)); //将产生的view设置进基类
        this.viewGroup=viewGroup;
        this.presenter=presenter;
        tv_Title= (TextView) itemView.findViewById(R.id.tv_step_title);
        tv_seTitle= (TextView) itemView.findViewById(R.id.tv_step_setitle);
        tv_step= (TextView) itemView.findViewById(R.id.tv_stepnum);
        tv_heat= (TextView) itemView.findViewById(R.id.tv_heat);
        tv_fat= (TextView) itemView.findViewById(R.id.tv_fat);
        im_bg= (ImageView) itemView.findViewById(R.id.im_bg);
        fl_stepsView =itemView.findViewById(R.id.fl_steps);
        fullWidth = QmyApplication.getWidth();

    }

    protected static View creadOriView(ViewGroup parent) {//绑定layout
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.f_main_step_item, parent, false);

    }

    public TextView getTv_seTitle() {
        return tv_seTitle;
    }

    public TextView getTv_step() {
        return tv_step;
    }

    public TextView getTv_fat() {
        return tv_fat;
    }

    public TextView getTv_heat() {
        return tv_heat;
    }

    public TextView getTv_Title() {
        return tv_Title;
    }

    public ImageView getIm_bg() {
        return im_bg;
    }

    public View getFl_stepsView(){
        return fl_stepsView;
    }


    /**
     * 设置数据
     *
     */
    public void setStepNum(int stepNum){
        // A stored weight below 25 (including 0) is replaced by 60 for the calorie formula. For
        // example, a weight of 0 with 5000 steps calls getCalories(60, 5000). Fat is then derived
        // from that calorie result.
        this.tv_step.setText(stepNum+"");
        int stepWeight = QmyApplication.getStepWeight();
        if(stepWeight<25){
            int calorise = FormulaUtils.getInstance().getCalories(60, stepNum);
            getTv_heat().setText(calorise+"");
            getTv_fat().setText(FormulaUtils.getInstance().getAdipose(calorise)+"");
        }else {
            int calorise = FormulaUtils.getInstance().getCalories(stepWeight, stepNum);
            getTv_heat().setText(calorise+"");
            getTv_fat().setText(FormulaUtils.getInstance().getAdipose(calorise)+"");
        }
    }

    public void initStepView(final MainHomeModules mainHomeModules, final int pos) {

        //设置活动图片等高
        if(mainHomeModules.getWidth()>0&&mainHomeModules.getHeight()>0){
            // The height keeps the module image's aspect ratio across the full width. For example,
            // width 1080 with a 750×200 image gives 1080 × 200 / 750 = 288.
            getFl_stepsView().getLayoutParams().height= Math.round(fullWidth*mainHomeModules.getHeight()/mainHomeModules.getWidth());
        }else {
            // A fixed 100dp height is used when either dimension is zero or negative, which also
            // avoids dividing by zero.
            getFl_stepsView().getLayoutParams().height= DensityUtil.dip2px(100);
        }

        //加载活动图片
        if(!TextUtils.isEmpty(mainHomeModules.getImgPath()))
            GlideHelper.loadmainNoPlaceholderImg(viewGroup.getContext(), mainHomeModules.getImgPath(), im_bg);

        if(!TextUtils.isEmpty(mainHomeModules.getSubtitle())){
            getTv_seTitle().setText(mainHomeModules.getSubtitle());
        }else {
            // The subtitle is cleared explicitly so a recycled holder does not show an old
            // subtitle.
            getTv_seTitle().setText("");
        }

        //点击事件
        getFl_stepsView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only records tracker parameters, with fixed codes and the one-based
                // position pos + 1. It is passed on only when MainTrackerUtils.get() is non-null.
                TrackerParamsBean.TP tp = new TrackerParamsBean.TP("1006",
                        "" + (pos + 1), "-1", "-1", "200001");

                if(MainTrackerUtils.get()!=null)
                    MainTrackerUtils.get().setTrackerTP(tp);

            }
        });

        // The saved step count is read through MLSPUtil with default 0, and the result is cast to
        // Integer.
        setStepNum((Integer) MLSPUtil.get("step_get_gold", "sp_step_count", 0));

        // This runs last, after the view is fully bound, so the presenter receives a holder that
        // is already populated.
        presenter.setStepsItemViewWeadkReference(new WeakReference<StepsItemView>(this));
    }
}
