/*
 * Activity that only runs the base onCreate and sets no layout of its own.
 */
package com.drabevo.frcltravel.app.activities.plans;

import android.os.Bundle;

import com.drabevo.frcltravel.app.activities.BaseActivity;

public class TravllerLocateScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

    }

}
