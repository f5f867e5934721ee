/*
 * Shows drug categories as a header row per category followed by a grid of subcategory cells,
 * three to a row. loadView uses the list cached under "drugtype" when it is non-empty, and
 * otherwise requests it from the server. result hands a valid response to a worker thread, and
 * json parses it, caches it and signals mHandler, which builds the views. Tapping a cell opens
 * DrugSortListActivity with that cell's value. The search button and search text field open
 * SearchActivity. connData and injectview decide whether onResume fetches the list again.
 */
package com.garneno.kingpharmacist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Inject;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Category;
import com.garneno.kingpharmacist.ui.pharmacy.DrugSortListActivity;
import com.garneno.kingpharmacist.ui.search.SearchActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.FileUtil;
import com.garneno.kingpharmacist.utils.ScrapeJson;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindFragment extends BaseFragment {

	 /**
	  * Both search views are bound to click.
	  */
	 @InjectView(binders = @InjectBinder(listeners = {OnClick.class},method="click"))
	    Button btn_find_search;

	    @InjectView(binders = @InjectBinder(listeners = {OnClick.class},method="click"))
	    TextView et_find_searchinfo;
	    
	   
	   @InjectView
	    LinearLayout ll_type;
	   
	    @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

	    
	    @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
	    	this.inflater=inflater;
			View view=inflater.inflate(R.layout.frag_find, container, false);

			Handler_Inject.injectFragment(this,view);
			return view;
		}
	 
	    
	    /**
	     * Either view opens SearchActivity with an empty bundle.
	     */
	    private void click(View view) {
	        switch (view.getId()) {
	            case R.id.et_find_searchinfo:
	            case R.id.btn_find_search:
	            	Bundle bundle=new Bundle();
	            	startAc(bundle,SearchActivity.class);
	                break;
	            default:
	                break;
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
		       // Unchecked cast of the cached object. A missing or empty cache falls back to a
		       // network request.
		       lists= (List<Category>)FileUtil.getObject(activity, "drugtype");
		        if(lists!=null&&lists.size()>0){
		        	initTypeView();
		        }else{
		        	findCats(true);
		        }
		    }
		    /**
		     * Passes the response from result to the worker thread through this field.
		     */
		    ResponseEntity respons=null;
		  	@InjectHttp
		    private void result(ResponseEntity r) {
		        // Only key 0 is handled, which is the key findCats passes to connect.
		        if (!soonLogin(r)) {
		            switch (r.getKey()) {
		                case 0:
		                    try {
		                        if (connectUtil.validateResponseContent(r, false)) {
		                        	respons=r;
		                            // The this qualifier picks the Runnable field r rather than
		                            // the ResponseEntity parameter of the same name.
		                            Thread t=new Thread(this.r );
		                            t.start();
		                        }
		                    } catch (Exception e) {
		                        e.printStackTrace();
		                    }
		                    break;

		                default:
		                    break;
		            }
		        }
		    }
		    
		    Runnable r = new Runnable() {
		        @Override
		        public void run() {
		            json(respons);
		        }
		    };
		    
		
		    public void findCats(boolean is) {

		    	LinkedHashMap<String, String> configMap = new LinkedHashMap<String, String>();
		    	
		    if (is) {
		    	// Both branches send an empty parameter map; they differ only in the boolean array
		    	// passed to connect.
		    	connectUtil.connect(ConstantUrls.Cats.GOOD_COMMENTS, 0, configMap,new boolean[]{true});
		    } else {
				connectUtil.connect(ConstantUrls.Cats.GOOD_COMMENTS, 0, configMap, new boolean[0]);
				
			}
		    // While this is true a request is in flight, and onResume skips its refresh.
		    connData=true;
		    }
		    boolean connData=false;
			@Override
		    public void onResume() {
		        super.onResume();
		        // Refetches only after the grid has been built once and no request is pending.
		        if(!connData&&injectview){
		        	findCats(false);
		        }
		    }
			
		    List<Category > lists=null;
		    
		    /**
		     * Expects JSON of the form {"data":[[...categories...], ...]} and reads only the first
		     * inner array. When that array is missing or empty, lists keeps whatever value it had.
		     * Message 0 is sent even when parsing fails, so the handler still runs.
		     */
		    private void json(ResponseEntity r) {
			connData=false;
		    	try {
		    		
					JSONObject js = new JSONObject(r.getContentAsString());
					JSONArray ja=js.optJSONArray("data");
					if(ja!=null){
					JSONArray jjjj =ja.optJSONArray(0);
					if(jjjj==null||jjjj.length()<=0){
						
						}else{
							
							 lists=ScrapeJson.jsonType(jjjj);
							if (lists!=null) {
								// Caches the parsed list so the next loadView can skip the
								// request.
								FileUtil.saveObject(activity, lists, "drugtype");
							
							}
						}
					}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
		    	// Hands view building to mHandler's thread, since json runs on a worker thread.
		    	mHandler.sendEmptyMessage(0);
		    }
		
		
		    
		    private Handler mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					
						// A null list shows the failure toast. An empty list reaches initTypeView,
						// which returns without changing the views.
						if (lists==null) {
							activity.showToast("获取分类失败");
					    	return;
						}else{
							initTypeView();
						}
					}
			};
		    boolean injectview=false;
			private void initTypeView() {
				
				connData=false;
				if(lists==null||lists.size()<=0){
					return;
				}
				ll_type.removeAllViews();
				// One params object is shared by every cell; weight 1 splits each row evenly
				// between its three cells.
				TableLayout.LayoutParams layout=new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
						TableLayout.LayoutParams.WRAP_CONTENT, 1f);
				// The -1 bottom margin pulls each cell up by one pixel.
				layout.bottomMargin=-1;
				//创建列表样式
				for(int i=0;i<lists.size();i++){
					LinearLayout ll_item_top = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.item_type_top,  null);
					TextView icon = (TextView)ll_item_top.findViewById(R.id.tv_icon);
					
					
					// Only the first five categories get a numbered icon; the rest keep the
					// layout's default background.
					switch (i) {
					case 0:
						icon.setBackgroundResource(R.drawable.icon_1);
						break;
					case 1:
						icon.setBackgroundResource(R.drawable.icon_2);
						break;
					case 2:
						icon.setBackgroundResource(R.drawable.icon_3);
						break;
					case 3:
						icon.setBackgroundResource(R.drawable.icon_4);
						break;
					case 4:
						icon.setBackgroundResource(R.drawable.icon_5);
						break;
					}
					
					TextView type = (TextView)ll_item_top.findViewById(R.id.tv_type_b);
					type.setText(lists.get(i).getValueName());
					
					ll_type.addView(ll_item_top);
					
					LinearLayout ll_item_bottom = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_type_bottom,  null);
					// A new row starts before cells 3, 6 and so on. For example, 7 subcategories
					// give rows [0,1,2], [3,4,5] and [6] plus two blank cells.
					for(int j=0;j<lists.get(i).getPivot().size();j++){
						final TextView text=getTextView(layout,lists.get(i).getPivot().get(j).getValueName(),lists.get(i).getPivot().get(j).getValue());
						
						// 每行三个，满三个后换新行
						if(j!=0&&j%3==0){
							ll_type.addView(ll_item_bottom);
							 ll_item_bottom =  (LinearLayout) LayoutInflater
										.from(activity).inflate(R.layout.item_type_bottom,  null);
						}
						
						
						ll_item_bottom.addView(text);
					}
					
					// 用空白格补齐最后一行
					if(lists.get(i).getPivot().size()%3!=0){
						int addsize=3-lists.get(i).getPivot().size()%3;
						for(int j=0;j<addsize;j++){
							TextView text=getTextView(layout,"","");
							 ll_item_bottom.addView(text);
						}
					}
					 ll_type.addView(ll_item_bottom);
				}
				 // Enables the refresh in onResume.
				 injectview=true;
			}
			MyClickListener clickListener=new MyClickListener();
			/**
			 * The tag carries the value sent to DrugSortListActivity. Padding cells get an empty
			 * name and an empty tag.
			 */
			private TextView getTextView(TableLayout.LayoutParams layout,String valueName,String value) {

				final TextView text=new TextView(activity);
				text.setText(valueName);
				text.setPadding(5, 5, 5, 5);
				text.setTag(value);
				text.setLayoutParams(layout);
				text.setTextSize(14);
				text.setGravity(Gravity.CENTER);
				text.setBackgroundResource(R.drawable.select_img_line);
				text.setOnClickListener(clickListener);
				return text;
			}
			
			 class MyClickListener implements android.view.View.OnClickListener{
					@Override
					public void onClick(View v) {
						try {
							// The activity opens only when Utils.isNull rejects the tag, and the
							// tag is passed as the "value" extra.
							String text=(String) v.getTag();
							if(!Utils.isNull(text)){
								Intent intent = new Intent(activity,DrugSortListActivity.class);
								intent.putExtra("value", text);
								startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
}
