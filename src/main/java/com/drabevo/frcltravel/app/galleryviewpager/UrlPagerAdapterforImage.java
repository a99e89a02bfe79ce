package com.drabevo.frcltravel.app.galleryviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class UrlPagerAdapterforImage extends BasePagerAdapter {
	
	public Context mContext; 
	/**
	 * One view per position from 0 to resources.size() - 1; views are reused, so a removed page
	 * keeps its content in this map.
	 */
	HashMap<Integer,UrlTouchImageViewForImage> map ; 
	
	public UrlPagerAdapterforImage(Context context,
			ArrayList<String> resources) {
		super(context, resources);
		this.mContext = context;
		map = new HashMap<Integer, UrlTouchImageViewForImage>();
		for(int i=0;i<resources.size();i++){
			UrlTouchImageViewForImage iv = new UrlTouchImageViewForImage(mContext);
			map.put(i, iv);
		}
	}

	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		// The container must be a GalleryViewPager, otherwise this cast throws ClassCastException.
		super.setPrimaryItem(container, position, object);
		((GalleryViewPager) container).mCurrentView = ((UrlTouchImageViewForImage) object).getImageView();
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) 
	{
		UrlTouchImageViewForImage iv = map.get(position);
		Log.i("test", position+"-----instantiateItem------"+ mResources.get(position));
		LoadBitmapTask mLoadBitmapTask = new LoadBitmapTask(iv, mResources.get(position).replace("file://", ""));
		mLoadBitmapTask.execute();
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Index 0 puts the page first among the container's children.
		collection.addView(iv, 0);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) 
	{
		// Only detaches the view; it stays in map for the next instantiateItem.
		collection.removeView((View) view);
	}

	public void destory(){
		// A recycled bitmap cannot be drawn again, so call this only once no page will be shown;
		// pages without a drawable are skipped.
		for(Integer key : map.keySet()){
			UrlTouchImageViewForImage imageView = map.get(key);
			BitmapDrawable bitmapDrawable = ((BitmapDrawable)imageView.mImageView.getDrawable());
			if(bitmapDrawable!=null){
				Bitmap bm = bitmapDrawable.getBitmap();
				if(bm!=null&&!bm.isRecycled()){
					bm.recycle();
				}
			}
		}
	}
	
	/**
	 * Drives one page's status: onPreExecute shows the loading text on the UI thread, and
	 * onPostExecute shows the image or the failure text depending on whether the result is null.
	 */
	private class LoadBitmapTask extends AsyncTask<Void, Void, Bitmap>
	{
		private UrlTouchImageViewForImage iv;
		private String path;

		public LoadBitmapTask(UrlTouchImageViewForImage iv, String path){
			this.iv = iv;
			this.path = path;
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			super.onPostExecute(result);
			if(result!=null){
				iv.mImageView.setVisibility(View.VISIBLE);
				iv.tvProgress.setVisibility(View.GONE);
				iv.mImageView.setScaleType(ImageView.ScaleType.MATRIX);
				iv.mImageView.setImageBitmap(result);
			}else{
				iv.mImageView.setScaleType(ImageView.ScaleType.CENTER);
				iv.tvProgress.setText("加载失败");
			}
		}
		
		@Override
		protected void onPreExecute()
		{
			iv.mImageView.setScaleType(ImageView.ScaleType.CENTER);
			iv.tvProgress.setText("加载中...");
			super.onPreExecute();
		}
		
		@Override
		protected Bitmap doInBackground(Void... params)
		{
			return null;
		}
	}
	public interface onItemTouchImageViewClickListener{
		public void onClick(UrlTouchImageViewForImage iv);
	}

}
