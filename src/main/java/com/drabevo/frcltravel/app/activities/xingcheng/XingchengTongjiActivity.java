/*
 * Shows a travel statistics screen with a flight panel and a hotel panel, and two radio buttons
 * switch between them. On creation it binds the views, posts one JSON-wrapped ticket expense
 * report query through the base activity, and installs a Handler. The nested callback parses the
 * response into a TicketReportBean and passes the result to that Handler as messages, so every
 * view update happens in handleMessage. Message 1 fills the flight count texts, the ticket
 * progress bar and the flight list, and message 2 shows a failure toast and blanks the counts. The
 * hotel list, bar and count are bound, but this code only switches the hotel panel's visibility.
 */
package com.drabevo.frcltravel.app.activities.xingcheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;
import com.drabevo.frcltravel.app.adpaters.xingcheng.TicketReportAadapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.xingcheng.TicketOrderList;
import com.drabevo.frcltravel.app.entity.xingcheng.TicketReport;
import com.drabevo.frcltravel.app.entity.xingcheng.TicketReportBean;
import com.drabevo.frcltravel.app.widgets.MyProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XingchengTongjiActivity extends BaseActivity implements  CompoundButton.OnCheckedChangeListener {
	
	private RadioButton jipiaoRadioButton,hotelRadioButton;
	private LinearLayout xingcheng_flightLayout,xingcheng_hotelLayout;
    private ListView listview_xingcheng_flight,listview_xingcheng_hotel;
    private MyProgressBar myProgressBar_ticket = null;
    private MyProgressBar myProgressBar_hotel = null;
    private TextView textView_count, textView_flight_count,textView_hotel_count;
    /**
     * Assigned in onCreate after the request is posted, and both callback paths send to it, so it
     * has to exist before the callback delivers anything.
     */
    private Handler hander;
    /**
     * Replaced in full by each successful parse in the callback.
     */
    TicketReportBean ticketReportBean=new TicketReportBean();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xingcheng_tongji);

       setTitleText("行程统计");
       initView();
       getTicketExpenseReport();
       
       // Created with no arguments on the UI thread inside onCreate, so handleMessage runs on that
       // thread and may touch views directly.
       hander=new Handler(){
    	   public void handleMessage(Message msg) {
    		   super.handleMessage(msg);
    		   switch(msg.what){
    		   case 1://机票
    			   // what 1 carries the orders of all reports in obj. what 2 carries nothing and marks
    			   // a failed query.
    			   @SuppressWarnings("unchecked")
    			   List<TicketOrderList> orders = (List<TicketOrderList>) msg.obj;
    			   // The total equals the flight count because only flight orders are counted. For
    			   // example, 3 orders spread over two reports show "3次" in both texts.
    			   int count_ticket = orders.size();//统计单数
    			   int totalCount  = count_ticket;  
    			   // With zero orders the count texts and the bar keep their previous contents,
    			   // but the list below still gets an adapter over the empty list.
    			   if (count_ticket != 0) {
    		            // The max is fixed at 100, so the raw order count is drawn on a 0–100
    		            // scale. For example, 30 orders fill the bar to 30 of 100.
    		            myProgressBar_ticket.setMax(100);  
    		        	myProgressBar_ticket.setProgress(count_ticket);  
    		            textView_flight_count.setText(count_ticket+"次");  
    		            textView_count.setText(totalCount+"次");  
    		        }
    			   listview_xingcheng_flight.setAdapter(new TicketReportAadapter(orders, XingchengTongjiActivity.this));
    			   break;
    		   case 2:
    			   Toast.makeText(XingchengTongjiActivity.this, "查询失败，再试一下？", Toast.LENGTH_SHORT).show();
    			   // Only the unit is left, with no number, so a failed query shows an empty
    			   // count.
    			   textView_flight_count.setText("次");
	            	textView_count.setText("次");	
   			   break;
    		   }
    	   }
       };
    }
    /**
     * Binds every view field by id. It must run after setContentView and before the handler or the
     * listeners use those fields. Both radio buttons report to this activity's onCheckedChanged.
     */
    private void initView() {
		 myProgressBar_ticket = (MyProgressBar) findViewById(R.id.pro1);
	        myProgressBar_hotel = (MyProgressBar) findViewById(R.id.pro2);
	        textView_count = (TextView) findViewById(R.id.text_one);
	        textView_flight_count = (TextView) findViewById(R.id.text_two);
	        textView_hotel_count = (TextView) findViewById(R.id.text_three);
	        
    	jipiaoRadioButton=(RadioButton) findViewById(R.id.xingcheng_jipiaoxingcheng);
    	hotelRadioButton=(RadioButton) findViewById(R.id.xingcheng_jiudianxingcheng);
    	xingcheng_flightLayout=(LinearLayout) findViewById(R.id.xingcheng_flight);
    	xingcheng_hotelLayout=(LinearLayout) findViewById(R.id.xingcheng_hotel);
    	listview_xingcheng_flight=(ListView) findViewById(R.id.listview_xingcheng_flight);
    	listview_xingcheng_hotel=(ListView) findViewById(R.id.listview_xingcheng_hotel);
    	jipiaoRadioButton.setOnCheckedChangeListener(this);
    	hotelRadioButton.setOnCheckedChangeListener(this);
    }
    
    //获取行程单
    private  void getTicketExpenseReport() {
		// The query parameters are serialized to JSON first. The map is then cleared and reused,
		// so the request body carries a single "json" field holding that string.
		Map<String, String> map = new HashMap<String, String>();
		// Customer id, booking window and report type are fixed, so every call asks for the same
		// data.
		map.put("bookCusId", "10789223");
		map.put("bookTimeStart", "2015-01-10");//开始时间
		map.put("bookTimeEnd", "2015-02-20");//结束时间
		map.put("expenseReportType", "3");
		String json = JSON.toJSONString(map);
		
		map.clear();
		map.put("json", json);
		// 发送异步请求
		postWithProgress(Constants.URL + "jaxrs/ticket/ticketExpenseReport", map, new CallbackListener("ticketExpenseReport"));
		
	}
    /**
     * Receives the outcome of the report query; source keeps the tag given at construction.
     */
    class CallbackListener implements HttpUtil.HttpCallbackListener {

        private String source = null;

        public CallbackListener(String ticketExpenseReport) {
            this.source = ticketExpenseReport;
        }

        @Override
        public void onRequestSuccess(Object result,Object obj) {//查询成功
        	// Dismisses the base activity's progress dialog before the data is handled.
        	if (mProgressdDialog != null)
    			mProgressdDialog.cancel();
        	// The response must contain a report list, because its size is read right after
        	// parsing.
        	ticketReportBean = JSONObject.parseObject(result.toString(), TicketReportBean.class);
        	// An empty report list sends message 2, and the loop below then runs zero times, so
        	// message 1 is not sent.
        	if (ticketReportBean.getTicketReport().size() == 0) {
        		hander.obtainMessage(2).sendToTarget();
        	}
        	// The orders of every report are gathered, and one message carries them all after the
        	// last report, so the counts and the list cover every report.
        	List<TicketOrderList> allOrders = new ArrayList<TicketOrderList>();
        	for (int i = 0; i < ticketReportBean.getTicketReport().size(); i++) {
        		TicketReport tReport=ticketReportBean.getTicketReport().get(i);
        		tReport.getWeek();
        		tReport.getExpenseReportType();
        		List<TicketOrderList> tOrderLists=tReport.getOrderList();
        		for (int j = 0; j < tOrderLists.size(); j++) {
        			TicketOrderList tList=tOrderLists.get(j);
        			tList.getBookTime();
				}
        		allOrders.addAll(tOrderLists);
        		// Sending only at the last index gives one message per response. For example,
        		// reports with 2 and 1 orders produce a single message holding 3 orders.
        		if (i == ticketReportBean.getTicketReport().size() - 1) {
		        	hander.obtainMessage(1, allOrders).sendToTarget();
		        }
			}
            
        }//onsuccess end
        		
        /**
         * A request failure reports a failed query.
         */
        @Override
        public void onRequestFailed(String message) {
        	// A failed request is shown the same way as an empty result.
        	hander.obtainMessage(2).sendToTarget();
        	
        }

        @Override
        public void onConnectionFailed() {
           
        }
    }
	/**
	 * Recolours the button whose state changed: white when it is checked, new_one when it is
	 * cleared. On a check it also shows the matching panel and hides the other one. Both buttons
	 * call this method, so one toggle produces one call for the button being checked and one for
	 * the button being cleared.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		 if (isChecked) {
	        	buttonView.setTextColor(getResources().getColor(R.color.white));
	        	switch (buttonView.getId()) {
				case R.id.xingcheng_jipiaoxingcheng:
					xingcheng_flightLayout.setVisibility(View.VISIBLE);
					xingcheng_hotelLayout.setVisibility(View.GONE);
					break;
				case R.id.xingcheng_jiudianxingcheng:
					xingcheng_hotelLayout.setVisibility(View.VISIBLE);
					xingcheng_flightLayout.setVisibility(View.GONE);
					break;
				default:
					break;
				}
	        }else {
	        	buttonView.setTextColor(getResources().getColor(R.color.new_one));
	        }
	}
}
