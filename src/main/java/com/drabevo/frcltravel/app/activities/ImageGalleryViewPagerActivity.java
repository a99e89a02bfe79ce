/*
 * Shows a full-screen swipe gallery of image URLs passed in the intent's "bundle" extra. That
 * extra must contain "urls". If it has "default_url", the gallery opens on the matching URL;
 * otherwise it opens at "index". The header of the base frame is hidden. Pressing back finishes
 * the screen and releases the pager adapter.
 */
package com.drabevo.frcltravel.app.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.galleryviewpager.BasePagerAdapter;
import com.drabevo.frcltravel.app.galleryviewpager.GalleryViewPager;
import com.drabevo.frcltravel.app.galleryviewpager.UrlPagerAdapter;
import com.drabevo.frcltravel.app.imageload.ImageLoaderClient;

import java.util.ArrayList;

public class ImageGalleryViewPagerActivity extends BaseActivity implements  View.OnClickListener {
	private ArrayList<String> urlsList;
	private UrlPagerAdapter pagerAdapter;
	private GalleryViewPager mViewPager;
	private ImageLoaderClient imageLoaderClient; //加载图片
	private String default_url;
	/**
	 * The page the gallery opens on; onPageSelected keeps it in step with the user's swipes.
	 */
	private int index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagegallery);
		initView();
		setHeaderHide();
	}
	

	/**
	 * Only delegates, so the base class still unregisters the screen and shuts down its requests.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void initView() {
		findview();
		setListener();
		initInstance();
		imageLoaderClient = new ImageLoaderClient(this);
	}

	private void findview() {
		mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
	}

	private void setListener() {
	}

	private void initInstance() {
		// Requires the "bundle" extra and its "urls" list to be present; if either is null, the
		// next lines throw.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		urlsList = bundle.getStringArrayList("urls");
		default_url = bundle.getString("default_url");
		// 有默认图片时定位到该图片，否则使用传入的序号
		if(default_url != null){
			// Takes the first exact match. For urls [a, b, c] with default_url "c", index becomes
			// 2. If nothing matches, index stays 0.
			for (int i = 0; i < urlsList.size(); i++) {
				if(urlsList.get(i).equals(default_url)){
					index = i;
					break;
				}
			}
		}else{
			// Bundle.getInt returns 0 when "index" is absent, so the gallery then opens on the
			// first image.
			index = bundle.getInt("index");
		}
		

		pagerAdapter = new UrlPagerAdapter(this, urlsList);
		pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
			@Override
			public void onItemChange(int currentPosition) {
			}
		});

		// Keeps two pages on each side of the current one alive, so swiping back and forth nearby
		// does not rebuild those pages.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				index = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

			@Override
			public void onPageScrollStateChanged(int state) { }
		});
		mViewPager.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
			}
		});
		// Called after setAdapter, because the pager can only move to a page once it knows how
		// many pages there are.
		mViewPager.setCurrentItem(index);
	}

	@Override
	public void onClick(View v) {
	}
    
	@Override
	public void onBackPressed() {
		// Releases the adapter through destory before the default back handling runs.
		finish();
		pagerAdapter.destory();
		super.onBackPressed();
	}

}
