/*
 * Dialog fragment that shows a version's name and its release notes, one row per line of the
 * message, with update and cancel buttons. Listeners set through the setters before the view
 * exists are kept and attached when the view is built, and after that they go straight to the
 * buttons. Without custom listeners, cancel just dismisses, while update dismisses and then starts
 * the upgrade service only in network states 1 and 2.
 */
package com.garneno.basemodule;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.support.R;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.support.version.NetworkUtils;
import com.garneno.support.version.VersionModel;

/**
 * The version bean is kept in the arguments Bundle too, so a dialog the system re-creates shows it again.
 */
@SuppressLint("ValidFragment")
public class VersionDialog extends DialogFragment implements View.OnClickListener{
    private Button btnCancel;
    private Button btnUpdata;
    private TextView tvVersion;
    private ViewGroup vg_content;
    private VersionModel.VersionBean versionBean;
    private View.OnClickListener updataListener;
    private View.OnClickListener cancleListener;

    /**
     * Public no-argument constructor the framework uses to instantiate the fragment; versionBean
     * then comes only from the arguments read in onCreate.
     */
    public VersionDialog() {
    }

    public VersionDialog(VersionModel.VersionBean version) {
        versionBean = version;
        Bundle args = new Bundle();
        args.putSerializable("versionBean", version);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            versionBean = (VersionModel.VersionBean) getArguments().getSerializable("versionBean");
        }
        // No-frame style on the Holo light dialog theme, so the inflated layout supplies the whole
        // visible frame.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs here because getDialog() already exists by this point, while the view is not yet
        // inflated.
        initSet();
        View view = inflater.inflate(R.layout.dialog_tips_version, container);
        initView(view);
        return view;
    }

    private void initSet() {
        getDialog().setCanceledOnTouchOutside(true);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Dims what is behind the dialog to half strength; the fully transparent background lets
        // only the layout's own shapes show.
        win.setDimAmount(0.5f);
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * @param view
     */
    private void initView(View view) {
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnUpdata = (Button) view.findViewById(R.id.btn_updata);
        tvVersion = (TextView) view.findViewById(R.id.tv_version);
        vg_content = (ViewGroup) view.findViewById(R.id.ll_content);
        // Listeners stored by the setters before the buttons existed are attached now; otherwise
        // the fragment's own onClick handles the button.
        if (updataListener != null) {
            btnUpdata.setOnClickListener(updataListener);
        } else {
            btnUpdata.setOnClickListener(this);
        }
        if (cancleListener != null) {
            btnCancel.setOnClickListener(cancleListener);
        } else {
            btnCancel.setOnClickListener(this);
        }

        if (versionBean != null && !TextUtils.isEmpty(versionBean.getVersionName())) {
            // For example version name "2.3.0" is shown as "v2.3.0"; an empty name leaves the
            // layout's default text.
            tvVersion.setText("v" + versionBean.getVersionName());
        }
        initVersionContent();
    }

    private void initVersionContent() {
        if (versionBean != null && !TextUtils.isEmpty(versionBean.getMsg())) {
            // Each line of the message becomes one row, so "Fix A\nFix B" adds two rows.
            String[] contents = versionBean.getMsg().split("\n");
            addContentView(contents,vg_content);
        }
    }

    /**
     * @param contents
     * @param vg_content
     */
    private void addContentView(String[] contents, ViewGroup vg_content) {
        for (String content : contents) {
            final View itemView = LayoutInflater.from(vg_content.getContext()).inflate(
                    R.layout.version_item, vg_content, false);
            ((TextView) itemView.findViewById(R.id.tv_version_content)).setText(content);
            boolean isDotShow = false;
            // content 有“-”说明含有逻辑性的子集
            if(content.indexOf("-")==0){
            }
            // With isDotShow false the dot is INVISIBLE, which still reserves its space, so the
            // text of each row stays aligned.
            itemView.findViewById(R.id.iv_dot).setVisibility(isDotShow ? View.VISIBLE : View.INVISIBLE);
            vg_content.addView(itemView);
        }

    }

    /**
     * @param listener
     */
    public void setBtnCancelOnClick(View.OnClickListener listener) {
        // If the view exists the listener is applied now; otherwise it is kept for initView to
        // attach.
        if (btnCancel != null) {
            btnCancel.setOnClickListener(listener);
        } else {
            cancleListener = listener;
        }
    }

    /**
     * @param listener
     */
    public void setBtnUpdataOnClick(View.OnClickListener listener) {
        if (btnUpdata != null) {
            btnUpdata.setOnClickListener(listener);
        } else {
            updataListener = listener;
        }
    }

    @Override
    public void onClick(View v) {
        // Reached only for buttons that were given no custom listener.
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_updata) {
            dismiss();

            // State 0 shows a network-unavailable toast; states 1 and 2 start the download when a
            // version is known; -1 and any other value do nothing.
            final int netStats = NetworkUtils.getNetworkState(getContext());
            switch (netStats) {
                case -1:
                    break;
                case 0:
                    ToastUtil.showToast("当前网络不可用", Toast.LENGTH_SHORT);
                    break;
                case 1:
                case 2:
                    if (versionBean != null)
                        VersionUtils.toUpgradeService(getContext(), versionBean.getUrl());
                    break;
                default:
                    break;
            }
        }
    }
}
