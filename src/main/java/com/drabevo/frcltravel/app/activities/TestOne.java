/*
 * Screen that posts a fixed query (city id 10522, area type 0, area name 品牌) to the getTGeoXmlData
 * endpoint and lists the reply. The HTTP callback parses the reply into ShangQuanBean groups and
 * passes work to the UI thread through a Handler. Message 1 carries a group of type "2" that fills
 * the ListView. Message 2 shows a failure toast and closes the screen.
 */
package com.drabevo.frcltravel.app.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.adpaters.shangquan.SqAdapter;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.utils.LogUtil;
import com.drabevo.frcltravel.app.common.utils.http.HttpUtil;
import com.drabevo.frcltravel.app.entity.shangquan.PinpaiResult;
import com.drabevo.frcltravel.app.entity.shangquan.ShangQuanBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestOne extends BaseActivity {

    /**
     * Created in onCreate on the main thread, so messages posted from the callback are handled
     * there.
     */
    private Handler hander;
    private Dialog mProgressdDialog;
    private List<ShangQuanBean> sQuanBeans=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shangquan_action_list);

        hander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 显示品牌列表
                    case 1:
                        ListView lv = (ListView) findViewById(R.id.shangquan_lv_one);
                        ShangQuanBean shangquanbean = (ShangQuanBean) msg.obj;
                        // Each message 1 replaces the adapter, so when several type-2 groups
                        // arrive the last one posted is shown.
                        lv.setAdapter(new SqAdapter(shangquanbean.getResult(), TestOne.this));
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            }
                        });
                        break;
                    // 查询失败
                    case 2:
                        Toast.makeText(TestOne.this, "查询失败，再试一下？", Toast.LENGTH_SHORT).show();
                        // Closing after the toast returns to the previous screen.
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };

        // Sent only after the handler exists, because the callbacks post to it.
        getTGeoXmlData();

    }

    private void getTGeoXmlData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cityId", "10522");
        map.put("cityAreaType", "0");
        map.put("cityAreaName", "品牌");
        // The query map is serialized first, then cleared and reused so the form carries a single
        // "json" field holding that string.
        String jsonString = JSON.toJSONString(map);

        map.clear();
        map.put("json", jsonString);
        postWithProgress(Constants.URL + "jaxrs/hotel/getTGeoXmlData", map,
                new CallbackListener("getTGeoXmlData"));

    }


    /**
     * Callback for postWithProgress; source is the tag passed at construction and is only stored.
     */
    class CallbackListener implements HttpUtil.HttpCallbackListener {

        private String source = null;

        public CallbackListener(String source) {
            this.source = source;
        }

        @Override
        public void onRequestSuccess(Object result, Object requestData) {
            LogUtil.i("TAG", "---onRequestSuccess---" + String.valueOf(result));
            if (mProgressdDialog != null)
                mProgressdDialog.cancel();
            // An empty reply array yields an empty list, which posts the failure message while the
            // loop below does nothing.
            sQuanBeans=JSONObject.parseArray(result.toString(), ShangQuanBean.class);
            Log.d("TAG", "SHANGQUANS===" + sQuanBeans.size());
            if (sQuanBeans.size() == 0) {
                hander.obtainMessage(2).sendToTarget();
            }
            for (int i = 0; i < sQuanBeans.size(); i++) {
                ShangQuanBean temp = sQuanBeans.get(i);
                String cityAreaName = temp.getCityAreaName();
                String cityAreaType = temp.getCityAreaType();
                List<PinpaiResult> pinpailist = temp.getResult();
                // Only groups typed "2" are displayed; other groups are only logged.
                if ("2".equals(cityAreaType)) {
                    hander.obtainMessage(1, temp).sendToTarget();
                }
                Log.d("TAG", "pinpailist==" + pinpailist.size());
                Log.d("TAG", "cityAreaName===" + cityAreaName + "cityAreaType===" + cityAreaType);
                for (int j = 0; j < pinpailist.size(); j++) {
                    PinpaiResult rPinpaiResult = pinpailist.get(j);
                    String areaName = rPinpaiResult.getAreaName();
                    Log.d("TAG", "pinpailist-areaName==" + areaName);
                }
            }
        }


        @Override
        public void onRequestFailed(String resultMsg) {
            LogUtil.i("TAG", "---onRequestFailed---" + resultMsg);
            // Request failures close the screen through message 2, while connection failures below
            // only dismiss the dialog and log.
            hander.obtainMessage(2).sendToTarget();
        }

        @Override
        public void onConnectionFailed() {
            if (mProgressdDialog != null)
                mProgressdDialog.cancel();

            LogUtil.i("TAG", "---onConnectionFailed---");
        }

    }

}
