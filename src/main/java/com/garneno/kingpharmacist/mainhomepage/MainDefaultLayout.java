/*
 * Shows a placeholder for the home page when it cannot show content: an image, a message and one
 * or two buttons. Callers pick the state with setType and pass the callback that both buttons
 * forward their clicks to. The buttons are wired to onClick once, when any of the constructors
 * inflates the layout.
 */
package com.garneno.kingpharmacist.mainhomepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;

public class MainDefaultLayout extends LinearLayout implements View.OnClickListener {

   /**
    * Type codes accepted by setType. Any other value leaves the views as they were but still
    * replaces the callback.
    */
   public final int NOT_NET = 1; //没有网络
    public final int NOT_SERVER_CITY = 2; //当前城市没有服务

    private ImageView ivDefault;
    private TextView tvTag;
    private Button btnDefaultOne;
    private Button btnDefaultTwe;

    /**
     * Set by setType and may be null. onClick checks it before each call, so clicks that come
     * before setType do nothing.
     */
    private DefaultBtnCallback defaultBtnCallback;

    public interface DefaultBtnCallback {
        void oneBtnCallback();

        void twoBtnCallback();
    }

    public MainDefaultLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public MainDefaultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public MainDefaultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Inflates main_default into this layout itself, so the child views must exist in that
     * resource under these ids. If one is missing, findViewById returns null and setting its
     * listener throws.
     */
    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.main_default, this);
        ivDefault = (ImageView)findViewById(R.id.iv_default);
        tvTag = (TextView)findViewById(R.id.tv_tag);
        btnDefaultOne = (Button)findViewById(R.id.btn_default_one);
        btnDefaultTwe = (Button)findViewById(R.id.btn_default_two);
        btnDefaultOne.setOnClickListener(this);
        btnDefaultTwe.setOnClickListener(this);
    }

    /**
     * 设置type
     *
     * @param sypeId
     */
    public void setType(int sypeId, DefaultBtnCallback defaultBtnCallback) {
        this.defaultBtnCallback = defaultBtnCallback;

        switch (sypeId) {
            case NOT_NET:
                ivDefault.setImageResource(R.mipmap.main_no_net);
                tvTag.setText("网络好像飞走了");
                btnDefaultOne.setText("手动定位");
                btnDefaultTwe.setVisibility(View.VISIBLE);
                btnDefaultTwe.setText("重新加载");
                break;

            case NOT_SERVER_CITY:
                ivDefault.setImageResource(R.mipmap.main_no_net);
                tvTag.setText("当前地区暂未开通服务");
                btnDefaultOne.setText("选择其他地址");
                // The no-service state keeps only the first button and hides the second. Switching
                // back to NOT_NET must make it visible again, which is why that case sets VISIBLE.
                btnDefaultTwe.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, so only the two buttons wired in initLayout reach the callback.
        switch (v.getId()) {
            case R.id.btn_default_one:
                if (defaultBtnCallback != null) defaultBtnCallback.oneBtnCallback();
                break;
            case R.id.btn_default_two:
                if (defaultBtnCallback != null) defaultBtnCallback.twoBtnCallback();
                break;
        }
    }
}
