/*
 * Pairs one order-list row with its SlideView; both public fields start null.
 */
package com.drabevo.frcltravel.app.entity.flight.order;

import com.drabevo.frcltravel.app.slidelist.SlideView;

public class CustomOrderList4SlideViewVo {
	public CustomOrderListVo customOrderListVo;
	public SlideView slideView;
}
