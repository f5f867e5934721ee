/*
 * Declares the MVP contract for binding an Omron device. The view receives a boolean binding
 * outcome, the model is typed to binding results, and the presenter exposes one entry point taking
 * a blood-pressure reading.
 */
package com.garneno.kingpharmacist.healthcare.presenter;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.kingpharmacist.healthcare.BindingOmronResult;
import com.garneno.kingpharmacist.healthcare.BloodMeasureResult;
import com.garneno.kingpharmacist.healthcare.activity.BLEScanActivity;

public class OmronBindingPresenterContract {

    public interface View extends BaseView<BLEScanActivity> {
        void setBinding(boolean isBinding);
    }

    public interface Model extends BaseModelImpl<BindingOmronResult> {

    }

    /**
     * Package-private, so a concrete presenter must live in this package, as OmronBindingPresenter
     * does.
     */
    static abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void bindingOmron(BloodMeasureResult bloodMeasureResult);
    }
}
