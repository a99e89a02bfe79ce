/*
 * Offers ticket and hotel favourites as two text links, each of which starts the matching
 * favourites screen.
 */
package com.drabevo.frcltravel.app.activities.personalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.activities.BaseActivity;

public class PersonalCollectInfoScreen_one extends BaseActivity {

    private TextView hotelCollect;
    private TextView ticketCollect;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_personal_collect_info_screen_one);
        initView();
    }


    private void initView() {
        ticketCollect = (TextView) findViewById(R.id.ticket_collect);
        hotelCollect = (TextView) findViewById(R.id.hotel_collect);
        // Passing this compiles only because BaseActivity is a View.OnClickListener; this class
        // declares no implements clause of its own.
        ticketCollect.setOnClickListener(this);
        hotelCollect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_collect:
                startActivity(new Intent(this, PersonalCollectHotelScreen.class));
                break;
            case R.id.ticket_collect:
                startActivity(new Intent(this, PersonalCollectFlightScreen.class));
                break;
        }
        // The base handler runs after the screen has been started, the reverse of the order in
        // PersonalCollectInfoScreen.
        super.onClick(v);
    }
}
