/*
 * Chat history screen that fills a ListView from a fixed in-memory conversation. On injection,
 * init sets up the title bar, then initView binds the adapter to the list, then initData adds
 * twelve alternating messages plus one recommendation entry and scrolls to the end. initView must
 * run before initData because initData uses the adapter.
 */
package com.garneno.kingpharmacist.ui.consult;

import android.widget.ListView;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.ChatRecordsAdapter;
import com.garneno.kingpharmacist.bean.Msg;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@InjectLayer(parent=R.id.body,value=R.layout.ac_chat_records)
public class ChatRecordsActivity extends BaseActivity {
	
	@InjectView(down=true,pull=true)
	ListView lv;
	
    private ChatRecordsAdapter adapter;
    private List<Msg> list = new ArrayList<Msg>();
    /**
     * Number of scripted messages; it must not exceed the length of msgArray or dateArray, both
     * 12, or indexing throws.
     */
    private static final int COUNT = 12;
    private String[] msgArray = new String[] { "再见", "再见", "那好把", "不用了", "那你试试别的", "太贵了","那也没事儿，吃这个还能排毒，对身体好",
	   	 "68元", "有这么好吗？","吃这个最好了，芦荟的，没有副作用，100片，够吃好久了","三黄片我们这儿都买完了，过几天进货。要不你试试这芦荟片吧~","有三黄片吗" };
    private String[] dateArray = new String[] { "2012-09-22 18:00:02","2012-09-22 18:10:22","2012-09-22 18:11:24","2012-09-22 18:20:23",
    		"2012-09-22 18:30:31","2012-09-22 18:35:37","2012-09-22 18:40:13","2012-09-22 18:50:26","2012-09-22 18:52:57","2012-09-22 18:55:11", "2012-09-22 18:56:45","2012-09-22 18:57:33" };

	 @InjectInit
	 public void init(){
		 setLogoHide();
		    setRightHide();
		    myActivity = this;
			    setTitle("聊天记录");
			    setRightHide();
			    initView();
			    initData();
	 }
	 public void initView(){
		 
		 adapter = new ChatRecordsAdapter(this, list);
		 lv.setAdapter(adapter);
	 }
	 
	 public void initData(){
		 // Even indices become type 0 from the pharmacist name and odd ones type 1 from the other
		 // speaker, e.g. i=0 is type 0 and i=1 is type 1.
		 for (int i = 0; i < COUNT; i++) {
			 Msg entity = new Msg();
			 entity.setDate(dateArray[i]);
			 if (i % 2 == 0) {
				 entity.setName("李小白（执业药师）");
				 entity.setMsgType(0);
			 } else {
				 entity.setName("小米");
				 entity.setMsgType(1);
			 }

			 entity.setMessage(msgArray[i]);
			 list.add(entity);
		 }
		 // Appends a type 2 entry with no date, so the list ends with 13 items.
		 Msg entity = new Msg();
		 entity.setName("李小白（执业药师）");
		 entity.setMsgType(2);
		 entity.setMessage("你好，我可以推荐你使用这一款药");
		 list.add(entity);
		 
		 adapter.setMessageList(list);
		 adapter.notifyDataSetChanged();
		 // Scrolls to the last row, index 12 here.
		 lv.setSelection(adapter.getCount() - 1);
		 
	 }
	 

}
