/*
 * Loads and shows the member's coupons, filtered by the "type" value that newInstance stores in
 * the fragment arguments. onCreate restores that map, and onActivityCreated picks the empty-list
 * message from it. The loader sends every map entry as a request parameter through
 * MemberCouponManager. The list is fetched again on every onResume.
 */
package com.garneno.kingpharmacist.ui.coupon;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.CouponListAdapter;
import com.garneno.kingpharmacist.data.CouponListVO;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.MemberCouponManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MemberCouponListFragment extends ItemListFragment<CouponListVO> {

	public static MemberCouponListFragment newInstance(Map<String, Object> params){
		MemberCouponListFragment fragment = new MemberCouponListFragment();
		Bundle bundle = new Bundle();
		// The map must actually be Serializable, or this cast throws. A HashMap, which is what the
		// activity passes, is Serializable.
		bundle.putSerializable(ARG_PARAMS, (Serializable) params);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public static final String ARG_PARAMS = "ARG_PARAMS";
	
	private Map<String,Object> params;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are read before super.onCreate, so params is already set when the base class
		// runs.
		Bundle args = getArguments();
		if (null != args) {
			params = (Map<String, Object>) args.getSerializable(ARG_PARAMS);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Types 1 and 2 pick their own messages; any other value, including 3, gets the third.
		if((Integer)params.get("type")==1){
			setEmptyText("暂无未使用优惠券");
		}else if((Integer)params.get("type")==2){
			setEmptyText("暂无已使用的优惠券");
		}else{
			setEmptyText("暂无已过期的优惠券");
		}
		getListView().setPadding(0, 10, 0, 0);
		getListView().setDivider(null);
		getListView().setDividerHeight(5);
	}
	
	@Override
	public Loader<List<CouponListVO>> onCreateLoader(int id, Bundle args) {
		return new ThrowableLoader<List<CouponListVO>>(getActivity(), items){
			@Override
			public List<CouponListVO> loadData() throws Exception {
				PagedRequest<CouponListVO> req = new PagedRequest<CouponListVO>(Urls.MEMBER_COUPON);
				for (Map.Entry<String,?> entry : params.entrySet()) {
					req.addParam(entry.getKey(), entry.getValue());
				}
				ListResult<CouponListVO> res = MemberCouponManager.getInstance().list(req);
				// A missing response, a failed result or absent data all yield null rather than an
				// empty list.
				return res != null && res.ok() && res.getData() != null ? res.getData() : null;
			}
			
		};
	}
	
	@Override
	protected SingleTypeAdapter<CouponListVO> createAdapter(List<CouponListVO> items) {
		// toArray fills the presized array and returns it, so the adapter gets an array the same
		// length as items.
		CouponListVO[] dummyData = new CouponListVO[items.size()];
		dummyData = items.toArray(dummyData);
		return new CouponListAdapter(getActivity(), this, getActivity().getLayoutInflater(), dummyData,params);
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Calling refresh here fetches the list again each time the fragment returns to the
		// foreground, not only on first display.
		refresh();
	}
}
