/*
 * Hosts a settings screen with four switches, one per message category, that mirror the
 * notification preferences held by the server. The activity adds NotificationSettingFragment to
 * R.id.content. The fragment binds the switches in onViewCreated, starts loader 0 in
 * onActivityCreated and fills the switches from MessageManager.getAppDeviceParam when the load
 * finishes. Only after that are change listeners attached, and each change sends the category code
 * and new status through ReceiveMessageStatusTask.
 */
package com.garneno.kingpharmacist.ui.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.data.NotificationSettingVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.MessageManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ProgressFragment;

public class NotificationSettingActivity extends BaseActivity {
    /**
     * Category codes sent as the type of ReceiveMessageStatusTask: 1 broadcast, 2 system, 3 order
     * and 4 coupon.
     */
    private static final Integer BROAD = 1;
    private static final Integer SYSTEM = 2;
    private static final Integer ORDER = 3;
    private static final Integer COUPON = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, so no second copy is stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, NotificationSettingFragment.newInstance())
                    .commit();
        }
        setTitle("消息设置");
    }

    @SuppressLint({"ValidFragment", "NewApi"})
    public static class NotificationSettingFragment extends ProgressFragment implements LoaderManager.LoaderCallbacks<ObjectResult<NotificationSettingVO>>, View.OnClickListener {
        private Switch switch_official_broadcast;
        private Switch switch_system_notification;
        private Switch switch_order_helper;
        private Switch switch_coupon_notification;

        private NotificationSettingVO notificationSettingVO;

        public static NotificationSettingFragment newInstance() {
            return new NotificationSettingFragment();
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The base class's view is not used; the returned layout must contain the four switch
            // ids looked up in onViewCreated.
            super.onCreateView(inflater, container, savedInstanceState);
            return inflater.inflate(R.layout.f_notification_setting, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            switch_official_broadcast = (Switch) view.findViewById(R.id.switch_official_broadcast);
            switch_system_notification = (Switch) view.findViewById(R.id.switch_system_notification);
            switch_order_helper = (Switch) view.findViewById(R.id.switch_order_helper);
            switch_coupon_notification = (Switch) view.findViewById(R.id.switch_coupon_notification);

        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Started here, after the views exist, because onLoadFinished writes to the switches.
            getLoaderManager().initLoader(0, null, this);
        }

        @Override
        public Loader<ObjectResult<NotificationSettingVO>> onCreateLoader(int id, Bundle args) {
            // No initial data is passed. loadData returns the raw ObjectResult, so onLoadFinished
            // can check the status itself.
            return new ThrowableLoader<ObjectResult<NotificationSettingVO>>(getActivity(), null) {
                @Override
                public ObjectResult<NotificationSettingVO> loadData() throws Exception {
                    return MessageManager.getInstance().getAppDeviceParam();
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<ObjectResult<NotificationSettingVO>> loader, ObjectResult<NotificationSettingVO> result) {
            // A null result or a nonzero status leaves the switches as inflated and attaches no
            // listeners, so no change is sent to the server.
            if (result != null && result.getStatus() == 0) {
                showContent();
                notificationSettingVO = result.getData();
                // Each flag is inverted for display: 1 turns its switch off, and any other value,
                // such as 0, turns it on.
                if (notificationSettingVO.getIsBroad() == 1) {
                    switch_official_broadcast.setChecked(false);
                } else {
                    switch_official_broadcast.setChecked(true);
                }

                if (notificationSettingVO.getIsSystem() == 1) {
                    switch_system_notification.setChecked(false);
                } else {
                    switch_system_notification.setChecked(true);
                }

                if (notificationSettingVO.getIsOrder() == 1) {
                    switch_order_helper.setChecked(false);
                } else {
                    switch_order_helper.setChecked(true);
                }
                if (notificationSettingVO.getIsCoupon() == 1) {
                    switch_coupon_notification.setChecked(false);
                } else {
                    switch_coupon_notification.setChecked(true);
                }

                // Listeners are attached only after all four setChecked calls, so filling the
                // switches from the server does not send those values back.
                switch_official_broadcast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked maps to 0 and unchecked to 1, the same mapping the load uses;
                        // e.g. turning this switch off sends type 1 with status 1.
                        if (isChecked) {
                            isBroad = 0;
                        } else {
                            isBroad = 1;
                        }
                        setReceiveMessageStatus(BROAD, isBroad);
                    }
                });
                switch_system_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            isSystem = 0;
                        } else {
                            isSystem = 1;
                        }

                        setReceiveMessageStatus(SYSTEM, isSystem);

                    }
                });
                switch_order_helper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            isOrder = 0;
                        } else {
                            isOrder = 1;
                        }

                        setReceiveMessageStatus(ORDER, isOrder);

                    }
                });
                switch_coupon_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            isCoupon = 0;
                        } else {
                            isCoupon = 1;
                        }

                        setReceiveMessageStatus(COUPON, isCoupon);

                    }
                });

            }

        }

        @Override
        public void onLoaderReset(Loader<ObjectResult<NotificationSettingVO>> loader) {

        }


        @Override
        public void onClick(View v) {
        }

        // Last status each listener sent for its category; they start null and only the switch
        // listeners write them.
        private Integer isBroad;
        private Integer isSystem;
        private Integer isOrder;
        private Integer isCoupon;
        private Integer isReceive;

        // Starts one task per switch change with the activity as context; nothing here reacts to
        // the result, so a switch stays where the user put it whatever the server returns.
        private void setReceiveMessageStatus(final Integer type, Integer status) {
            new ReceiveMessageStatusTask(getActivity(), type, status) {
            }.start();
        }

    }
}
