/*
 * Shows the cancel reasons as a single-choice list built in code, with a submit button under it. A
 * tap marks one reason as checked in the shared list, and submit asks the adapter for the checked
 * one. It then sends the order id, reason id and text in a progress-dialog task. Only an answer
 * that reports success triggers the registered listener and closes this screen.
 */
package com.garneno.kingpharmacist.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.adapter.CancelOrderReasonListAdapter;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderCancelReason;
import com.garneno.kingpharmacist.data.manager.OrderCancelReasonManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.List;

/**
 * The member picks why the order (extra ORDER_ID) is cancelled from the reasons (extra
 * ORDER_CANCEL_REASON; "其他" takes free text) and sends it; once the server accepts it the order
 * screen that asked (its CallBackListener) is closed with this one.
 */
public class CancelOrderReasonActivity extends BaseActivity {

    public interface CallBackListener {
        void setFinish();
    }

    /**
     * Held statically, so it must be registered before this screen is started. Whichever listener
     * was registered last is the one told to finish.
     */
    private static CallBackListener callBackListener;

    public static void setCallBackListener(CallBackListener listener) {
        callBackListener = listener;
    }

    private String orderId;
    private List<OrderCancelReason> reasons;
    private CancelOrderReasonListAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("ORDER_ID");
        // The extra must hold a serialized List of OrderCancelReason. The unchecked cast trusts
        // that the sender put exactly that.
        reasons = (List<OrderCancelReason>) getIntent().getSerializableExtra("ORDER_CANCEL_REASON");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        // The array shares its reason objects with the list, so checking a reason in the list
        // changes what the adapter shows.
        adapter = new CancelOrderReasonListAdapter(this, getLayoutInflater(),
                reasons.toArray(new OrderCancelReason[reasons.size()]));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the choice single: the tapped row is checked and every other row is
                // cleared.
                for (int i = 0; i < reasons.size(); i++) {
                    reasons.get(i).setChecked(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The list gets weight 1 and zero height, so it fills the space above the button.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(submit);
        setContentView(root);
        setTitle("取消原因");
    }

    private void submit() {
        // A null result means no reason is checked; the member is asked to pick one and nothing is
        // sent.
        final OrderCancelReason choice = adapter.getChoice(reasons);
        if (choice == null) {
            Toaster.showShort(this, "请选择取消原因");
            return;
        }
        new ProgressDialogTask<ObjectResult<BaseResult>>(this) {
            @Override
            protected ObjectResult<BaseResult> run() throws Exception {
                // The reason id is cast to int for the request, and the reason's text is sent with
                // it.
                return OrderCancelReasonManager.getInstance().submitOrderCancelReason(orderId, (int) choice.getRid(),
                        choice.getReasonText());
            }

            @Override
            protected void onSuccess(ObjectResult<BaseResult> result) throws Exception {
                super.onSuccess(result);
                // A null result shows nothing and leaves the screen open.
                if (result == null) {
                    return;
                }
                Toaster.showShort(CancelOrderReasonActivity.this, result.getMsg());
                // The server's message is always shown. The order screen and this one close only
                // when the result is ok; otherwise the member can pick again.
                if (result.ok()) {
                    if (callBackListener != null) {
                        callBackListener.setFinish();
                    }
                    finish();
                }
            }

            // Shows the progress dialog before the work starts, then returns the task.
            ProgressDialogTask<ObjectResult<BaseResult>> start() {
                showIndeterminate("正在提交");
                execute();
                return this;
            }
        }.start();
    }
}
