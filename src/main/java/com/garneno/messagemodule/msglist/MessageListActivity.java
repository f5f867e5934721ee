/*
 * Shows the messages of one category, whose type arrives as the fragMessageType intent extra and
 * picks both the title string and what the presenter loads. initPresenter creates a
 * MessageListPresenter and starts loading, and the activity exposes setListAdapter,
 * showDefaultLayout and the swipe-refresh toggles through MessageListContract.View. The default
 * layout's retry click and pull-to-refresh both go back to the presenter, and onDestroy releases
 * it.
 */
package com.garneno.messagemodule.msglist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.messagemodule.R;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;


public class MessageListActivity extends BaseActivity implements MessageListContract.View
{
    private int fragMessageType;

    private DefaultLayout layout_def;
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private RecyclerView rc_message_list;

    private MessageListPresenter iPresenter;

    @Override
    protected void initData() throws NullPointerException
    {
        // A missing extra falls back to type 0; initView reads this field for the title, so
        // initData has to run before it.
        fragMessageType = getIntent().getIntExtra("fragMessageType", 0);
        this.tag = "200036";

    }

    @Override
    protected int setContentLayout()
    {
        return R.layout.activity_message_list;
    }

    @Override
    public void showDefaultLayout(int type, boolean isShow)
    {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    public void cancalSwipeRefreshView()
    {
        if (vsrl_refresh != null)
            vsrl_refresh.setRefreshing(false);
    }

    @Override
    public void showSwipeRefreshView()
    {
        if (vsrl_refresh != null)
            vsrl_refresh.setRefreshing(true);
    }


    @Override
    protected void initView()
    {
        initTitle(2, getTitleStrResId(fragMessageType), new titleClick()
        {
            @Override
            public void leftClick()
            {
                onBackPressed();
            }

            @Override
            public void rightClick(View v)
            {

            }
        });

        layout_def = (DefaultLayout) findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick()
        {
            @Override
            public void click(int state)
            {
                // Retrying builds a fresh presenter and starts a full load rather than a pull
                // refresh.
                initPresenter();
            }
        });

        vsrl_refresh = (VerticalSwipeRefreshLayout) findViewById(R.id.vsrl_refresh);
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The presenter is null before initPresenter and after onRelease, so a pull in
                // those windows is ignored.
                if (iPresenter != null)
                    iPresenter.refreshData();
            }

            @Override
            public void onPullDistance(int distance)
            {

            }
        });

        rc_message_list = (RecyclerView) findViewById(R.id.rc_message_list);
        rc_message_list.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Looks up a string by name, so type 3 gives title_frag_message_3; getIdentifier returns 0
     * when no such string exists.
     */
    private int getTitleStrResId(int fragMessage)
    {
        return MessageListActivity.this.getResources()
                .getIdentifier("title_frag_message_" + fragMessage, "string", getBaseContext().getPackageName());
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initPresenter()
    {
        iPresenter = new MessageListPresenter(this, fragMessageType);
        iPresenter.startToloadData();
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

    }

    @Override
    public Context getViewSelf()
    {
        return this;
    }

    @Override
    public void onRelease()
    {
        // Runs from onDestroy after super.onDestroy and expects initPresenter to have run;
        // clearing the field afterwards turns later pull refreshes into no-ops.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        onRelease();
    }

    @Override
    public void setListAdapter(MessageListAdapter val)
    {
        rc_message_list.setAdapter(val);
    }


}
