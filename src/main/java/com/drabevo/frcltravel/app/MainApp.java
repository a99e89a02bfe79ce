/*
 * Holds process-wide state and setup for the travel app. onCreate installs a crash handler on the
 * main thread, registers with EventBus, passes false to Constants.setTest, configures the shared
 * ImageLoader and then publishes itself through getInstance. Static fields and instance fields
 * keep booking state that screens read and write: flight and hotel dates, a selected PersonVo, the
 * create-apply flag, and area and business-district caches keyed by string. It also offers helpers
 * for a network check with a toast, document-type labels, the logged-in user, a confirm-then-call
 * dialog, and a list of hotel-order screens that can be finished together.
 */
package com.drabevo.frcltravel.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.common.LoginManager;
import com.drabevo.frcltravel.app.common.utils.Common;
import com.drabevo.frcltravel.app.common.utils.PathUtil;
import com.drabevo.frcltravel.app.entity.User;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;
import com.drabevo.frcltravel.app.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MainApp extends Application{
	
	/**
	 * These statics live as long as the process, so values set by one screen stay visible to every
	 * later screen until they are reassigned or the process restarts.
	 */
	public static boolean  goBack=false;
	public static String flightGoDate = null;
	public static String flightBackDate = null;
	public static PersonVo personVo = null;
	public  static boolean isCreateApply=false;
	/**
	 * Read and written only through setFlightGoDate and getFlightGoDate; null until a screen sets
	 * it.
	 */
	public Date fGoDate = null;
	public Date fBackDate = null;
	//区域名称缓存
	public HashMap<String,String[]> quyuCache = new HashMap<String,String[]>();
	//区域id缓存
	public HashMap<String,String[]> quyuCacheIds = new HashMap<String,String[]>();
	//商圈名称缓存
	public HashMap<String,String[]> shangquanCache = new HashMap<String,String[]>();
	//商圈id缓存
	public HashMap<String,String[]> shangquanIds = new HashMap<String,String[]>();
	/**
	 * Assigned as the last step of onCreate, so getInstance returns null until that step has run.
	 */
	private static MainApp instance;
	
	/**
	 * Tracks open hotel-order screens so clearHotelOrderActivities can finish them all at once; it
	 * holds strong references until it is cleared.
	 */
	private List<Activity> hotelOrderActivities = new ArrayList<Activity>();
	
	/**
	 * Field initializers run once, when the Application object is built, so these strings keep the
	 * process-start date rather than the date at read time; the back dates come from
	 * Common.getDate(today, 1).
	 */
	public String strflightGoDate=Common.getToday();
	public String strflightBackDate=Common.getDate(Common.getToday(),1);
	public String strhotelGoDate=Common.getToday();
	public String strhotelBackDate=Common.getDate(Common.getToday(),1);
	
	@Override
	public void onCreate() {
		super.onCreate();

		
		// Only the current thread, the main thread inside onCreate, gets this handler; other
		// threads keep their own handler or the default one.
		UnCatchHandler catchHandler = UnCatchHandler.getHandler();
		catchHandler.setContext(getApplicationContext());
		Thread.currentThread().setUncaughtExceptionHandler(catchHandler);
		EventBus.registerApp(this);
		Constants.setTest(false);
		// Must run before any image display call, because ImageLoader has to be initialised with a
		// configuration before it can be used.
		initImageLoader();   //初始化图片缓存
		instance = this;
	}

	/**
	 * ApplicationContext
	 */
	public static MainApp getInstance() {
		return instance;
	}
	
	public HashMap<String,String[]> getQuyuCache() {
		return quyuCache;
	}

	public void setQuyuCache(HashMap<String,String[]> quyuCache) {
		this.quyuCache = quyuCache;
	}

	public HashMap<String,String[]> getQuyuCacheIds() {
		return quyuCacheIds;
	}

	public void setQuyuCacheIds(HashMap<String,String[]> quyuCacheIds) {
		this.quyuCacheIds = quyuCacheIds;
	}
	
	public HashMap<String,String[]> getShangquanCache() {
		return shangquanCache;
	}

	public void setShangquanCache(HashMap<String,String[]> shangquanCache) {
		this.shangquanCache = shangquanCache;
	}

	public HashMap<String,String[]> getShangquanIds() {
		return shangquanIds;
	}

	public void setShangquanIds(HashMap<String,String[]> shangquanIds) {
		this.shangquanIds = shangquanIds;
	}
	
	/******************************
	 * 国内机票：Date
	 ******************************/
	public void setFlightGoDate(Date date) {
		this.fGoDate=date;
	}
	
	public void setFlightBackDate(Date date){
		this.fBackDate=date;
	}

	public Date getFlightGoDate() {
		return fGoDate;
	}
	
	public Date getFlightBackDate(){
		return fBackDate;
	}
	
	
	private Handler uiHandler;

	/**
	 * Finishes each registered screen, skipping null entries, and then empties the list. A screen
	 * added twice gets finish called twice.
	 */
	public void clearHotelOrderActivities(){
		
		if(hotelOrderActivities!=null){
			for(Activity act:hotelOrderActivities){
				if(act!=null){
					act.finish();
				}
			}
			hotelOrderActivities.clear();
		}
		
	}
	
	/**
	 * Recreates the list if it is null; duplicates are not filtered out.
	 */
	public void addHotelOrderActivities(Activity activity){
		if(hotelOrderActivities==null){
			hotelOrderActivities=new ArrayList<Activity>();
		}
		hotelOrderActivities.add(activity);
	}
	
	
	/**
	 * Builds a new Handler on every call, bound to the calling thread's Looper, and replaces
	 * uiHandler. On a thread without a Looper, the Handler constructor throws.
	 */
	public Handler getUIHandler() {
		uiHandler = new Handler();
		return uiHandler;
	}
	/**
	 * 检查手机网络，如果手机网络不可用，弹出提示
	 * @return
	 */
	public boolean checkConnection() {
		boolean isConnected = Common.isNetworkConnected(this);
		// Shows the no_net string as a long toast, then returns the same flag, so a caller can
		// simply return early when it is false.
		if(!isConnected){
			Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
		}
		return isConnected;
	}
	   
    /**
     * 初始化图标加载器
     */
    private void initImageLoader() {
        LruDiscCache diskCache = null;
        try {
            // 50 * 1024 * 1024 = 52,428,800 bytes, with at most 100 files. The file names are hash
            // codes of the image URIs.
            diskCache = new LruDiscCache(new File(PathUtil.getSDImagePath()), null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            // Left null, so the loader builds its default disk cache with the limits below.
        }
        // Decoded images in memory are capped at 480x800. Ten loader threads run at priority
        // NORM_PRIORITY - 2 = 3 and take tasks first in, first out. The LRU memory cache is 2 *
        // 1024 * 1024 = 2 MB.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)//内存缓存文件的最大长宽
                .diskCacheExtraOptions(480, 800, null)//本地缓存的详细信息(缓存的最大长宽)，最好不要设置这个 
                .threadPoolSize(10)//线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)//线程优先级
                .tasksProcessingOrder(QueueProcessingType.FIFO)//任务处理顺序，先进先出
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))//你可以通过自己的内存缓存实现
                .memoryCacheSize(2 * 1024 * 1024)//缓存大小
                .memoryCacheSizePercentage(13)//内存缓存大小的百分比
                .diskCache(diskCache) //缓存路径
                .diskCacheSize(50 * 1024 * 1024)//本地缓存的大小
                .diskCacheFileCount(100)//最大的本地缓存数量
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())//名字生成的方式
                .imageDownloader(new BaseImageDownloader(this))
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())//DisplayImageOptions.createSimple() 返回一个最简单的配置        
                .build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }
    
	/**
	 * Maps the codes "1" to "3" to their labels. "4", null and any other value all return the
	 * default other-document label.
	 */
	public String getType(String type){
		String result = "其他证件";
		if("1".equals(type)){
			result = "身份证";
		}else if("2".equals(type)){
			result = "护照";
		}else if("3".equals(type)){
			result = "军官证";
		}else if("4".equals(type)){
			result = "其他证件";
		}
		return result;
	}
	
	
	private User loginUser;
	/**
	 * The session's user from LoginManager, looked up on each call (null after logout).
	 */
	public User getLoginUser() {
		loginUser = LoginManager.getLoginedUser(getApplicationContext());
		return loginUser;
	}
	
	/**
	 * Needs an Activity context, because an AlertDialog built on the application context cannot
	 * get a window to show in.
	 */
	public void showPhoneDialog(Context mContext){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您确定要拨打400-123-4567易行客服电话吗?");
		// ACTION_CALL places the call directly instead of opening the dialer, so this depends on
		// the app holding the call permission.
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CALL");
				// Needed because startActivity here runs on the Application context, which has no
				// task of its own.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse("tel:4001234567"));
				startActivity(intent);
			}
		});
		
		// A null listener means the button only dismisses the dialog.
		builder.setNegativeButton("取消", null);
		AlertDialog dialog = builder.create();
		dialog.show();
		
	}
	
}
