/*
 * Fills a RadioGroup with one styled RadioButton per string, gives the buttons consecutive ids,
 * optionally puts a one-pixel divider between neighbours, and then checks a default option.
 * Overloads that take a width store it in the static linewidth before delegating; the others leave
 * it alone, so a width set by one call stays in force for later calls. Each variant returns the id
 * after the last button, so the caller can bind another group without reusing ids.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drabevo.frcl.app.R;

/**
 * 用于绑定单选列表控件
 *
 */
public class RadioGroupHelper {
	/**
	 * 分隔行的宽度
	 */
	private static int linewidth = 0;
	
	/**
	 * 将字符串数组绑定在单选列表控件
	 * 
	 * @param rg
	 *            要绑定的控件对象
	 * @param items
	 *            字符串数组
	 * @param selected
	 *            默认选中项
	 * @param startId
	 *            绑定到RadioButton中的起始ID
	 * @param hasVerticalSpliter
	 *            是否添加选项的垂直分隔线
	 * @param context
	 *            上下文对象
	 * @param secondPartStartIndex
	 * 				第二部分文字开始索引
	 * 
	 * @return 返回最后一个RadioButton选项的ID加一
	 */
	public static int bindRadioGroup(RadioGroup rg, String[] items,
			String selected, int startId, boolean hasVerticalSpliter,
			Context context, int secondPartStartIndex, int textSize) {

		// Becomes true when some item equals selected; if none does, the first child is checked at
		// the end.
		boolean hasCheckedDefault = false;

		for (int i = 0; i < items.length; i++) {
			String item = items[i];
			RadioButton rb = new RadioButton(context);
			rb.setButtonDrawable(context.getResources().getDrawable(
					R.drawable.selector_flight_list_radio));
			rb.setTextColor(Color.BLACK);
			rb.setId(startId);
			// Two text sizes are used only when secondPartStartIndex lies inside this item; -1, or
			// an index at or past the item's length, gives plain text.
			rb.setText(
					secondPartStartIndex != -1 && secondPartStartIndex < item.length() ? Common.getTwoPartSizeText(item, secondPartStartIndex, item.length(), textSize) : item);
			// Left padding is the default minus 15 pixels, which pulls the text toward the button.
			rb.setPadding(rb.getPaddingLeft() - 15,
					10, 10, 10); // 设置文字距离按钮四周的距离
			if (selected != null && selected.equals(item)) {
				rb.setChecked(true);
				hasCheckedDefault = true;
			}
			rg.addView(rb);

			// 创建分隔线
			if (hasVerticalSpliter && i < items.length - 1) {
				// A divider follows each item except the last, so n items with dividers add 2n-1
				// children.
				View v = new View(context);
				v.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.middleline));
				// A linewidth of zero makes the divider span the full group width.
				if (linewidth != 0){
					v.setLayoutParams(new ViewGroup.LayoutParams(linewidth,1));
				}else{
					v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,1));
				}
					
				rg.addView(v);
			}
			// With startId 100 and three items, the buttons get ids 100, 101 and 102, and 103 is
			// returned.
			startId++;
		}

		// Child 0 is the group's first child overall, which is this call's first button only if
		// the group started out empty.
		if (!hasCheckedDefault && rg.getChildCount() > 0) {
			RadioButton rb = (RadioButton) rg.getChildAt(0);
			rb.setChecked(true);
		}
		return startId;
	}
	
	public static int bindRadioGroup(RadioGroup rg, String[] items,
			String selected, int startId, boolean hasVerticalSpliter,
			Context context, int secondPartStartIndex, int textSize, int width) {

		linewidth = width;
		return bindRadioGroup(rg, items, selected, startId, hasVerticalSpliter, context, secondPartStartIndex, textSize);
	}

	/**
	 * 将字符串数组绑定在单选列表控件
	 * 
	 * @param rg
	 *            要绑定的控件对象
	 * @param items
	 *            字符串数组
	 * @param selected
	 *            默认选中项
	 * @param startId
	 *            绑定到RadioButton中的起始ID
	 * @param hasVerticalSpliter
	 *            是否添加选项的垂直分隔线
	 * @param context
	 *            上下文对象
	 * @return 返回最后一个RadioButton选项的ID加一
	 */
	public static int bindRadioGroup(RadioGroup rg, String[] items,
			String selected, int startId, boolean hasVerticalSpliter,
			Context context, int width) {

		linewidth = width;
		// Passing -1 for secondPartStartIndex turns off the two-size text, so the -1 textSize is
		// never read.
		return bindRadioGroup(rg, items, selected, startId, hasVerticalSpliter, context, -1, -1);
	}
	
	public static int bindRadioGroup(RadioGroup rg, String[] items,
			String selected, int startId, boolean hasVerticalSpliter,
			Context context) {
		return bindRadioGroup(rg, items, selected, startId, hasVerticalSpliter, context, -1, -1);
	}
	
	
	class MyRadioButton extends RadioButton {

		public MyRadioButton(Context context) {
			super(context);
		}

	}

	/**
	 * Same layout as the string variant, but it selects by position and draws dividers with the
	 * spliter drawable.
	 */
	public static int bindRadioGroup(RadioGroup rg, String[] items,
			int selected, int startId, boolean hasVerticalSpliter,
			Context context) {

		for (int i = 0; i < items.length; i++) {
			String item = items[i];
			RadioButton rb = new RadioButton(context);
			rb.setButtonDrawable(context.getResources().getDrawable(
					R.drawable.selector_flight_list_radio));
			rb.setTextColor(Color.BLACK);
			rb.setId(startId);
			rb.setText(item);
			rb.setPadding(rb.getPaddingLeft() - 15,
					10, 10, 10); // 设置文字距离按钮四周的距离

			rg.addView(rb);

			// 创建分隔线
			if (hasVerticalSpliter && i < items.length - 1) {
				View v = new View(context);
				v.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.spliter));
				if (linewidth != 0){
					v.setLayoutParams(new ViewGroup.LayoutParams(linewidth,1));
				}else{
					v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,1));
				}
					
				rg.addView(v);
			}
			startId++;
		}

		// 有分隔线时选项位于偶数位置
		if (!ObjectIsNull.check(selected) && selected < items.length) {
			// Dividers sit between buttons, so with dividers button k is child 2k; for example,
			// selected 2 picks child 4.
			RadioButton rb = (RadioButton) rg.getChildAt(hasVerticalSpliter ? 2 * selected : selected);
			rb.setChecked(true);
		} else if (rg.getChildCount() > 0) {
			RadioButton rb = (RadioButton) rg.getChildAt(0);
			rb.setChecked(true);
		}
		return startId;
	}
	
	public static int bindRadioGroup(RadioGroup rg, String[] items,
			int selected, int startId, boolean hasVerticalSpliter,
			Context context, int width) {

		linewidth = width;
		return bindRadioGroup(rg, items, selected, startId, hasVerticalSpliter, context);
	}
}
