/*
 * Holds the views of one cabin row: type, level icon, sale and settlement prices, rules layout,
 * code, policy texts and price-type icon.
 */
package com.drabevo.frcltravel.app.adpaters.flight;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolderCabins {
	public TextView cabinType;  
	public ImageView level;
	public TextView price;  		//销售价
	public TextView price2; 		//结算价
	public RelativeLayout rules; 	//退改签规则布局
	public TextView cabinCode; 		//舱位编码

	public TextView cabinPolicy; 	//舱位政策
	public TextView isPolicy; 	    //是否符合差标
	
	public ImageView priceType;
	

}
