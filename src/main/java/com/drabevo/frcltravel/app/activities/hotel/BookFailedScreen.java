/*
 * Tells the user an order could not be submitted, showing the reason passed as the "data" string
 * extra under a fixed title. The call button opens the dialer with the number from
 * R.string.zyd_tel, and back_one closes the screen.
 */
package com.drabevo.frcltravel.app.activities.hotel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;

public class BookFailedScreen extends BaseActivity {
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_hotel_fail_screen);
        setTitleText("订单提交失败");
        // When the extra is missing, content is null and the reason view shows no text.
        String content=getIntent().getStringExtra("data");
        TextView failed_reason= (TextView) findViewById(R.id.failed_reason_one);
        failed_reason.setText(content);
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.hotel_fail_call:
                // ACTION_DIAL only fills in the number in the dialer; the user still places the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getResources().getString(R.string.zyd_tel)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.back_one:
                finish();
                break;
        }
        // Every click, handled above or not, is then passed to BaseActivity.onClick.
        super.onClick(v);
    }
}
