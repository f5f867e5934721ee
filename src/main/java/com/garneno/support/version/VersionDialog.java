/*
 * Shows an available update in a dialog: the version name, the update message split into one row
 * per line, and a cancel button and an update button. The bean is stored in the fragment
 * arguments, so onCreate restores it even when the system re-creates the fragment through the
 * no-argument constructor. Click listeners set before the view exists are kept in fields and
 * applied in initView. The built-in onClick dismisses the dialog and, for the update button,
 * checks the network state before starting the download service.
 */
package com.garneno.support.version;

import android.graphics.Color;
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
import android.widget.Toast;

import com.garneno.support.R;
import com.garneno.support.utils.ToastUtil;

public class VersionDialog extends DialogFragment implements View.OnClickListener {
    private Button btnCancel;
    private Button btnUpdata;
    private TextView tvVersion;
    private ViewGroup vg_content;

    /**
     * Null means no version text and no message rows, and tapping update starts nothing.
     */
    private VersionModel.VersionBean versionBean;
    /**
     * These listener fields are only read once, in initView; after that the setters attach
     * listeners straight to the buttons.
     */
    private View.OnClickListener cancleListener;
    private View.OnClickListener updataListener;

    public VersionDialog(){
    }

    public VersionDialog(VersionModel.VersionBean versionBean){
        this.versionBean = versionBean;
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate, or a re-created fragment loses its
        // bean.
        args.putSerializable("versionBean", versionBean);
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            versionBean = (VersionModel.VersionBean) getArguments().getSerializable("versionBean");
        // The style must be set here in onCreate, before the dialog is built; it has no effect on
        // a dialog that already exists.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initSet uses getDialog(), so it relies on DialogFragment having created the dialog
        // before onCreateView is called.
        initSet();
        View view = inflater.inflate(R.layout.dialog_tips_version,container);
        initView(view);

        return view;
    }

    private void initSet(){
        // Tapping outside dismisses the dialog; the window behind is dimmed to half, and the
        // transparent background lets the layout draw its own shape.
        getDialog().setCanceledOnTouchOutside(true);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        win.setDimAmount(0.5f);
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    private void initView(View view) {
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnUpdata = (Button) view.findViewById(R.id.btn_updata);
        tvVersion = (TextView) view.findViewById(R.id.tv_version);
        vg_content = (ViewGroup) view.findViewById(R.id.ll_content);

        // A custom listener replaces onClick for that button, so its built-in dismiss and download
        // steps no longer run.
        if(updataListener!=null)
            btnUpdata.setOnClickListener(updataListener);
        else
            btnUpdata.setOnClickListener(this);

        if(cancleListener!=null)
            btnCancel.setOnClickListener(cancleListener);
        else
            btnCancel.setOnClickListener(this);

        // For example, the name "2.1.0" shows as "v2.1.0"; an empty or missing name leaves the
        // layout's own text in place.
        if(versionBean!=null&&!TextUtils.isEmpty(versionBean.getVersionName()))
            tvVersion.setText("v"+versionBean.getVersionName());
        initVersionContent();

    }
    private void initVersionContent() {
        if(versionBean!=null&&!TextUtils.isEmpty(versionBean.getMsg())){
            String content = versionBean.getMsg();
            // For example, "Fix A\nFix B" gives two rows, "Fix A" and "Fix B"; an empty line still
            // adds an empty row.
            String[] contents = content.split("\n");
            addContentView(contents,vg_content);
        }
    }

    private void addContentView(String[] contents,ViewGroup vg_content) {

        for (String str : contents) {
            // With attachToRoot set to false, the row gets layout params from vg_content but is
            // added explicitly below.
            View view = LayoutInflater.from(vg_content.getContext()).inflate(R.layout.version_item, vg_content, false);
            ((TextView) view.findViewById(R.id.tv_version_content)).setText(str);
            if(str.indexOf("-")==0) {
            }
            boolean isDotShow=false;
            // isDotShow is always false, so every row's dot is INVISIBLE: hidden, but still taking
            // up its space.
            view.findViewById(R.id.iv_dot).setVisibility(isDotShow? View.VISIBLE:View.INVISIBLE);
            vg_content.addView(view);
        }
    }
    /**
     * If this is called before the view exists, the listener is saved and applied in initView;
     * either way it overrides the default handling.
     */
    public void setBtnCancelOnClick(View.OnClickListener listener) {
        if (btnCancel != null)
            btnCancel.setOnClickListener(listener);
        else cancleListener = listener;
    }
    public void setBtnUpdataOnClick(View.OnClickListener listener) {
        if (btnUpdata != null)
            btnUpdata.setOnClickListener(listener);
        else updataListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_updata) {
            dismiss();
            // The dialog has already been dismissed, so a state other than 0, 1 or 2 silently does
            // nothing.
            int netStats = NetworkUtils.getNetworkState(getContext());
            switch (netStats) {
                case 0:
                    ToastUtil.showToast("当前网络不可用", Toast.LENGTH_SHORT);
                    break;

                case 1:
                case 2:
                    if (versionBean != null)
                        VersionUtils.toUpgradeService(getContext(),versionBean.getUrl());
                    break;
                default:
                    break;
            }
        }
    }
}
