/*
 * Page for username and password login inside LoginActivity's pager. A text watcher enables the
 * submit button only while both fields are non-empty. doLogin runs a LoginTask and, on status 0,
 * routes by the host activity's "type" extra. The page also toggles password masking, opens
 * RetrieveActivity, and sends a Wx authorization request through the IWXAPI that is registered
 * when the view is created.
 */
package com.garneno.kingpharmacist.ui.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.MessageLinkType;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.ClearEditText;
import com.garneno.kingpharmacist.ui.LightProgressDialog;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class NormalLoginFragment extends BaseFragment implements View.OnClickListener {

    public static NormalLoginFragment newInstance() {
        NormalLoginFragment fragment = new NormalLoginFragment();
        return fragment;
    }

    private ClearEditText userNameEt, passwordEt;
    private Button loginBtn;
    private IWXAPI api;
    private TextView forget;
    private ImageView show_password, show_password1;
    private ImageView mQuickLoginWx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.activity_login, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The API object is created and registered each time the view is created; the login_wx
        // handler uses it to send the request.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        userNameEt = (ClearEditText) view.findViewById(R.id.phone);
        passwordEt = (ClearEditText) view.findViewById(R.id.password);
        loginBtn = (Button) view.findViewById(R.id.submit);
        forget = (TextView) view.findViewById(R.id.forget);
        show_password = (ImageView) view.findViewById(R.id.show_password);
        show_password1 = (ImageView) view.findViewById(R.id.show_password1);
        mQuickLoginWx = (ImageView) view.findViewById(R.id.login_wx);
        userNameEt.addTextChangedListener(editWather);
        passwordEt.addTextChangedListener(editWather);
        // The password starts unmasked. show_password1 and show_password act as the two states of
        // one toggle.
        passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        loginBtn.setOnClickListener(this);
        forget.setOnClickListener(this);
        show_password.setOnClickListener(this);
        show_password1.setOnClickListener(this);
        mQuickLoginWx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                doLogin();
                break;
            case R.id.show_password1:
                // Reveals the text: this icon hides itself and show_password appears. The cursor
                // is moved to the end because replacing the transformation method moves the
                // selection.
                ViewUtils.setGone(show_password1, true);
                ViewUtils.setGone(show_password, false);
                passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordEt.setSelection(passwordEt.getText().length());
                break;

            case R.id.show_password:
                // Masks the text again and swaps the icons back, keeping the cursor at the end.
                ViewUtils.setGone(show_password, true);
                ViewUtils.setGone(show_password1, false);
                passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordEt.setSelection(passwordEt.getText().length());
                break;
            case R.id.forget:
                Intent intent = new Intent(getActivity(), RetrieveActivity.class);
                startActivity(intent);
                break;
            case R.id.login_wx:
                // The SendAuth request is sent on a background thread while a LightProgressDialog
                // shows. The dialog is created in onPreExecute and dismissed in onPostExecute once
                // sendReq returns.
                new AsyncTask<Void, Void, Void>() {
                    private AlertDialog dialog;

                    @Override
                    protected Void doInBackground(Void... params) {
                        SendAuth.Req req = new SendAuth.Req();
                        // snsapi_userinfo asks for the user's profile; the state string goes out
                        // with the request unchanged.
                        req.scope = "snsapi_userinfo";
                        req.state = "qumaiyao";
                        api.sendReq(req);
                        return null;
                    }

                    @Override
                    protected void onPreExecute() {
                        dialog = LightProgressDialog.create(getActivity());
                        dialog.show();
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        dialog.dismiss();
                    }
                }.execute();
                break;
            default:
                break;

        }
    }

    /**
     * Only afterTextChanged does work; it re-checks both fields after every edit of either one.
     */
    private TextWatcher editWather = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshLoginBtnStatus();
        }
    };

    private void doLogin() {
        String username = userNameEt.getText().toString();
        String password = passwordEt.getText().toString();
        // Empty input is rejected with a toast before any task starts, even though the button is
        // normally disabled in that case.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            new LoginTask(getActivity(), username, password) {
                @Override
                protected void onSuccess(ObjectResult<Account> result)
                        throws Exception {
                    super.onSuccess(result);
                    String type = getActivity().getIntent().getStringExtra("type");
                    if (result != null) {
                        // The server's message is toasted for any non-null result, successful or
                        // not. Routing below happens only when the status is 0.
                        Toaster.showShort(getActivity(), result.getMsg());
                        if (result.getStatus() == 0) {
                            if ("LOGIN_TO_MESSAGE".equals(type)) {
                                RedirectUtils.redirectToMessageActivity(getActivity());
                            } else if ("LOGIN_FORM_MESSAGE".equals(type)) {
                                // The "type" and "data" extras are read from the host activity's
                                // intent, because this fragment has no launching intent of its
                                // own.
                                MessageLinkType messageLinkType = (MessageLinkType) getActivity().getIntent().getSerializableExtra("data");
                                if (messageLinkType != null) {
                                    LinkType linkType = LinkType.getLinkType(messageLinkType.getLinkType());
                                    LinkManager.linkProcess(getContext(), linkType, messageLinkType, getActivity());
                                }

                            } else if ("LOGIN_FROM_LOCAL".equals(type)) {
                                LinkManager.UniversalType data = (LinkManager.UniversalType) getActivity().getIntent().getSerializableExtra("data");
                                // The saved link runs, and the host finishes, only when both the
                                // data extra and LinkTypeInt are present.
                                if (data != null && getActivity().getIntent().hasExtra("LinkTypeInt")) {
                                    LinkType linkType = LinkType.getLinkType(getActivity().getIntent().getIntExtra("LinkTypeInt", 22));
                                    LinkManager.linkProcess(getContext(), linkType, data, getActivity());
                                    getActivity().finish();
                                }
                            } else if ("LOGIN_TO_CART".equals(type)) {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else if ("LOGIN_TO_PROFILE".equals(type)) {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else if ("LOGIN_TO_PROMOTION_GET_COUPON".equals(type)
                                    || "LOGIN_TO_PROMOTION_GET_COUPONS".equals(type)) {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else if ("LOGIN_TO_PROMOTION_GO_ORDER".equals(type)) {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else if ("LOGIN_TO_PROMOTION".equals(type)) {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                // An unrecognized or missing type also returns RESULT_OK and
                                // finishes the host.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                    }
                }
            }.start();

        } else {
            Toaster.showShort(getActivity(), "用户名或密码不能为空");
        }
    }

    /**
     * Both fields non-empty enables the button with white text; otherwise it is disabled with the
     * lighter text color.
     */
    private void refreshLoginBtnStatus() {
        String username = userNameEt.getText().toString();
        String password = passwordEt.getText().toString();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            loginBtn.setTextColor(Color.parseColor("#ffffff"));
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setTextColor(Color.parseColor("#9fcff1"));
            loginBtn.setEnabled(false);
        }
    }


}
