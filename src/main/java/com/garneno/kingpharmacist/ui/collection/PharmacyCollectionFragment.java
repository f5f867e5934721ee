/*
 * Shows the user's collected pharmacies as a paged list loaded from Urls.PHARMACY_COLLECT_LIST
 * through PharmacyCollectManager; a tap opens that pharmacy's goods list. The edit toggle TextView
 * and the pharmacyEditStatus flag belong to the host CollectionActivity and are wired up in
 * onAttach. Leaving edit mode deletes every checked pharmacy in one request and reloads the list
 * on success.
 */
package com.garneno.kingpharmacist.ui.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.PharmacyCollectAdapter;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.PharmacyCollectVO;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.data.manager.PharmacyCollectManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyGoodsListActivity;

import java.util.ArrayList;
import java.util.List;

public class PharmacyCollectionFragment extends PagedItemFragment<PharmacyCollectVO> implements View.OnClickListener {


    /**
     * Create a new instance of the fragment
     *
     * @return fragment
     */
    public static PharmacyCollectionFragment newInstance() {
        return new PharmacyCollectionFragment();
    }

    /**
     * Host activity, set in onAttach. Its pharmacyEditStatus is the edit flag shared by the toggle
     * and the adapter.
     */
    public CollectionActivity ac;
    private View emptyView;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.f_collection_empty);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Clears the base empty text and shows the layout's own f_collection_empty view. emptyView
        // is set in onViewCreated, which must already have run.
        setEmptyText("");
        emptyView.setVisibility(View.VISIBLE);
    }

    private TextView pharmacyEdit ;
    @Override
    public void onClick(View v) {
        // Any click reaching this listener flips the mode without checking the view id. In the
        // shown code the listener is registered only on pharmacy_edit_text.
        ac.pharmacyEditStatus = !ac.pharmacyEditStatus;
        if (ac.pharmacyEditStatus) {
            pharmacyEdit.setText("删除");
        } else {
            pharmacyEdit.setText("编辑");
            List<PharmacyCollectVO> pharmacyDelete = new ArrayList<PharmacyCollectVO>();
            for(PharmacyCollectVO p : items){
                if(p.isChecked())
                    pharmacyDelete.add(p);
            }
            // The delete request is sent only when at least one pharmacy is checked.
            if(pharmacyDelete.size()>0)
            new DeletePharmacyCollectionTask(getActivity(), pharmacyDelete) {
                @Override
                protected void onSuccess(BaseResult result) throws Exception {
                    super.onSuccess(result);
                    // The list reloads only on success, but the server message is shown either
                    // way.
                    if(result.ok()){
                        PharmacyCollectionFragment.this.forceRefresh();
                    }
                    Toaster.showLong(PharmacyCollectionFragment.this.getActivity(), result.getMsg());
                }
            }.start();
        }

        // The unwrapped PharmacyCollectAdapter receives the new mode on every toggle, including
        // when nothing is deleted.
        @SuppressWarnings("unchecked")
        PharmacyCollectAdapter adapter = (PharmacyCollectAdapter) getListAdapter()
                .getWrappedAdapter();
        adapter.setEditStatus(ac.pharmacyEditStatus);
    }

    @Override
    protected ResourcePager<PharmacyCollectVO> createPager() {
        return new ResourcePager<PharmacyCollectVO>() {

            @Override
            protected PagedRequest<PharmacyCollectVO> createPagedRequest() {
                return new PagedRequest<PharmacyCollectVO>(Urls.PHARMACY_COLLECT_LIST);
            }

            @Override
            protected ListPagerManager<PharmacyCollectVO> getPagedItemManager() {
                return PharmacyCollectManager.getInstance();
            }
        };
    }

    @Override
    protected SingleTypeAdapter<PharmacyCollectVO> createAdapter(List<PharmacyCollectVO> items) {
        PharmacyCollectVO[] pharmacys = items.toArray(new PharmacyCollectVO[items
                .size()]);
        // Built with the current edit flag, so a reload keeps the rows in the present mode.
        return new PharmacyCollectAdapter(
                getActivity().getLayoutInflater(), pharmacys, ac.pharmacyEditStatus);
    }

    @Override
    protected void configureList(Activity activity, AbsListView adView) {
        // Only a ListView gets the #EEEEEE divider of height 20; other AbsListView types keep
        // their own.
        if (adView instanceof ListView) {
            ((ListView)adView).setDivider(new ColorDrawable(Color.parseColor("#EEEEEE"))); //设置分隔条
            ((ListView)adView).setDividerHeight(20);//分隔条高度
        }
        super.configureList(activity, listView);
    }

    @Override
    public void onListItemClick(final AbsListView l, View v, final int position, long id) {
        final PharmacyCollectVO p = (PharmacyCollectVO) l.getItemAtPosition(position);
        final Intent i = new Intent(getActivity(), PharmacyGoodsListActivity.class);
        long pharmacyId = p.getPharmacy_id();
        final String pharmacyShortName = p.getPharm_short_name();
        final String pharmacyName = p.getPharm_name();
        i.putExtra("PARAM_PHARMACY_ID", pharmacyId);
        // The short name is preferred for the name extra. The full name is used only when the
        // short name is null, so an empty short name is still passed as is.
        String pharmacyNamePref = pharmacyShortName == null ? pharmacyName : pharmacyShortName;
        i.putExtra("PARAM_PHARMACY_NAME", pharmacyNamePref);
        startActivity(i);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ac = (CollectionActivity) activity;
        // The toggle lives in the activity's layout, so the activity's content view must be set
        // before this fragment attaches.
        pharmacyEdit = (TextView) ac.findViewById(R.id.pharmacy_edit_text);
        pharmacyEdit.setOnClickListener(this);
    }
}
