/*
 * Holds a name label and check icon for one row.
 */
package com.drabevo.frcltravel.app.adpaters.flight;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderFilter {
	public TextView psgName;
	public ImageView psgCheck;
}
