package com.drabevo.frcltravel.app.galleryviewpager;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over image URLs. It is UrlPagerAdapterforImage with the loading done by each page's
 * setUrl (Universal Image Loader) instead of that class's task, which loads nothing.
 */
public class UrlPagerAdapter extends UrlPagerAdapterforImage {

	public UrlPagerAdapter(Context context, ArrayList<String> resources) {
		super(context, resources);
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		UrlTouchImageViewForImage iv = map.get(position);
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		collection.addView(iv, 0);
		iv.setUrl(mResources.get(position));
		return iv;
	}
}
