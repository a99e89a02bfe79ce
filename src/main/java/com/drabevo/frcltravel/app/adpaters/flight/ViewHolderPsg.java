/*
 * Holds a passenger row's name label and checkbox, together with the PersonVo attached to that
 * row.
 */
package com.drabevo.frcltravel.app.adpaters.flight;

import android.widget.CheckBox;
import android.widget.TextView;

import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;

public class ViewHolderPsg {
	public TextView psgName;
	public CheckBox psgCheck;
	public PersonVo travellerResult ;
}
