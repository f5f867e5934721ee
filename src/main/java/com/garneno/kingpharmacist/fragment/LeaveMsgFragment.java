/*
 * Offers two contact rows. The rl_leave_msg row dials a fixed number through Utils.goToDial, and
 * the rl_service_tel row opens MessageBoardActivity. Views are inflated and bound in onCreateView,
 * and init reads the "PT" argument.
 */
package com.garneno.kingpharmacist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Inject;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.consult.MessageBoardActivity;
import com.garneno.kingpharmacist.utils.Utils;

public class LeaveMsgFragment extends BaseFragment {

   

	 @InjectView(binders = @InjectBinder(listeners = {OnClick.class},method="click"))
	    private RelativeLayout rl_service_tel;
	 @InjectView(binders = @InjectBinder(listeners = {OnClick.class},method="click"))
	    private RelativeLayout rl_leave_msg;


	    @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

	    
	    @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
	    	this.inflater=inflater;
			View view=inflater.inflate(R.layout.frag_leave_msg, container, false);

			// Binds both rows to click.
			Handler_Inject.injectFragment(this,view);
			return view;
		}
	 
	   


	    /**
	     * Routes by view id. rl_leave_msg dials and rl_service_tel opens the message board,
	     * whatever the field names suggest.
	     */
	    private void click(View view) {
	        switch (view.getId()) {
			case R.id.rl_leave_msg:
				Utils.goToDial(activity, "4000000000");
				break;
			case R.id.rl_service_tel:
				startAc(MessageBoardActivity.class);
				break;

	       default:break;
	        }
	    }

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			
		}

		@Override
	    public void onPause() {
	        super.onPause();
	    }


		    
		    @InjectInit
		    private void init() {
		        loadView();
		    }
		    
		    private void loadView() {
		        Bundle bundle=getArguments();
		        if (bundle!=null) {
		        	// Throws ClassCastException if the "PT" argument is not a String.
		        	String p=(String) bundle.get("PT");
				}
		    }
		    
		    @Override
		    public void onResume() {
		        super.onResume();
		    }
		
}
