/*
 * Runs a full-screen splash sequence that the back key cannot leave, driven by a per-channel
 * properties resource: an optional channel logo, then an optional Drateno logo, then an intent to
 * the configured main activity. The current step is kept in curShowIndex. startLoop reads the
 * config, advances the index and shows the next screen. Each screen reports through ShowListener,
 * which posts a delayed message to myHandler, and the handler calls startLoop again. The last step
 * waits for window focus before launching, and onDestroy drops pending messages so no step runs
 * afterwards.
 */
package com.drateno.sdk.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.lorbeto.share.android.utils.RR;
import com.drateno.android.core.utils.YLog;
import com.lorbeto.share.android.utils.YoSharedPreferences;
import com.lorbeto.share.utils.PropertiesUtils;
import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;
import com.drateno.sdk.game.instance.manage.YgInstanceManage;

import java.util.Properties;

/**
 * Splash screen that steps through channel logo, Drateno logo, then the main activity; each step
 * finishes by posting a message whose handler calls startLoop again.
 */
public class Drateno4GameSplashActivity extends Activity {
	
	private static final String TAG = "Yodo14GameSplashActivity";
	
	/**
	 * Root view set as the content view; the channel logo image and the Drateno logo layout are
	 * added into it, stacked on one another.
	 */
	private RelativeLayout layout;
	private Handler myHandler;
	
	/**
	 * Callbacks the logo steps use to schedule the next startLoop call; the instance is also
	 * handed to the channel adapter's showChannelLogo.
	 */
	public interface ShowListener{
		public void showYodo1LogoFinish(boolean needDelayed);
		public void showChannelLogoFinish();
	}
	
	private ShowListener showListener;
	
	// 0：显示厂商logo 1：yodo1项目启动logo 2：进入主activity
	private int curShowIndex = show_index_show_channel_logo;
	
	private static final int what_show_drateno_logo = 2;
	private static final int what_show_channel_logo = 1;
	private static final int what_go_run = 0;
	
	private static final int msg_what_loop = 0;
	private static final int msg_what_finish = 1;
	private static final int msg_what_goMainActivity = 1;
	
	private static final int show_index_go_mainactivity = 2;
	private static final int show_index_show_channel_logo = 0;
	private static final int show_index_show_drateno_logo = 1;
	
	/**
	 * Subclasses set this in setIsFromCmccPay; when true the channel logo step is skipped, and if
	 * the Drateno logo is disabled a CMCC wait takes its place.
	 */
	protected boolean isFromCmccPay = false;
	
	private boolean canSkip = false;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		       		
	    RelativeLayout layout = new RelativeLayout(this);
	    layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	    layout.setBackgroundColor(Color.BLACK);
        this.layout = layout;
		setContentView(layout);
		
		// A still-live SDK instance from an earlier run is torn down before the splash starts,
		// then the manager's destroyed flag is reset to false.
		if(!Drateno4GameBasic.isDestroyed()){
			Drateno4GameBasic.getInstance().destroy(this);
		}
		
		YgInstanceManage.isSdkDestroyed = false;
		
        Drateno4AttachUtils.onCreate(this);
		
		// init must run before startLoop because it creates showListener and myHandler, which the
		// first step uses.
		init();
		
		// The hook runs after init and before the first startLoop, so an override that sets
		// isFromCmccPay changes the starting step.
		setIsFromCmccPay();
		
		if(isFromCmccPay){
			curShowIndex = show_index_show_drateno_logo;
		}
		
		startLoop();
	}

	/**
	 * Empty hook for subclasses; see its place in the onCreate call order.
	 */
	protected void setIsFromCmccPay() {
		
	}

	private void init(){		 	
		 showListener = new ShowListener() {
			
			// Delay before the next step is 1300 ms, except when CMCC is active and needDelayed is
			// true (only from showCmccIniting): then 2300 ms on API level 10 or below and 100 ms
			// above it.
			@Override
			public void showYodo1LogoFinish(boolean needDelayed) {
				if(isFromCmccPay){
					if(needDelayed){
						// Cmcc iniing window shows for 2S
						int sdkversion = 0;
						if(Build.VERSION.SDK != null || Build.VERSION.SDK.equals("")){
							sdkversion = Integer.parseInt(Build.VERSION.SDK);
						}
						if(sdkversion <= Build.VERSION_CODES.GINGERBREAD_MR1){
							myHandler.sendEmptyMessageDelayed(msg_what_loop, 1000 + 1300);
						}else{
							myHandler.sendEmptyMessageDelayed(msg_what_loop, 100);
						}
					}else{
						myHandler.sendEmptyMessageDelayed(msg_what_loop, 1300);
					}
				}else{
	            	myHandler.sendEmptyMessageDelayed(msg_what_loop, 1300);
				}
			}
			
			@Override
			public void showChannelLogoFinish() {
				myHandler.sendEmptyMessageDelayed(msg_what_loop, 1300);
			}
		};
		
		createHandler();
	}
	
	/**
	 * Each call reloads the config and moves one step: index 0 goes to 1, 1 goes to 2, and 2
	 * stays, so repeated calls at the end keep reaching goMainActivity. A skipped step recurses
	 * straight into the next, e.g. with both logos disabled the call from onCreate reaches
	 * goMainActivity at once. A null config stops the sequence with the black background left on
	 * screen.
	 */
	private void startLoop(){
		
		ConfigInfo config = getConfigInfo();
		if(config == null){
			return;
		}
		
		if(curShowIndex == show_index_show_channel_logo){
			curShowIndex++;
			if(config.showChannelLogo){
				// When this flag is set, the channel logo step is passed straight through to the
				// Drateno logo step.
				if(Drateno4GameBasic.isShowSpecificChannelLogo){
					// show channel logo by game developer
					startLoop();
				}else{
					showChannelLogo();
				}
			}else{
				startLoop();
			}
		}else if(curShowIndex == show_index_show_drateno_logo){
			curShowIndex++;
			if(config.showYodo1Logo){
				showYodo1Logo();
			}else{
				if(isFromCmccPay){
					showCmccIniting();
				}else{
					startLoop();
				}
			}
		}else{
			goMainActivity();
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the creating thread, here the main thread via
	 * onCreate, so startLoop and its view changes run on the UI thread; the message code is
	 * ignored and every message advances the loop.
	 */
	private void createHandler(){
		myHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				startLoop();
			}
		};
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		this.canSkip = hasFocus;
	}
	
	private void goMainActivity(){
		
		// canSkip mirrors window focus; without focus the handler retries once per second until
		// focus arrives or the splash is destroyed.
		if(this.canSkip){
			ConfigInfo config = getConfigInfo();
			if(config != null){
				String mainClassName = config.mainClassName;
				if (mainClassName == null || mainClassName.length() <= 0) {
					YLog.e(TAG, "mainClassName====" + mainClassName);
				} else {
					// The main activity is resolved by class name within this application's
					// package.
					Intent intent = new Intent();
					intent.setClassName(this, mainClassName);
					startActivity(intent);
					clearAnimation();
					
					// isSetMusic is written false before and true after isMusicAvailable, so a
					// reader that sees true knows the availability value has been stored.
					YoSharedPreferences.setSharedPre(this, "Drateno_4_game_Music", "isSetMusic", "false");
					
					boolean isAvailable =  Drateno4GameBasic.getInstance().isMusicAvailable(Drateno4GameSplashActivity.this);
					
					YoSharedPreferences.setSharedPre(this, "Drateno_4_game_Music", "isMusicAvailable",""+isAvailable);
					YoSharedPreferences.setSharedPre(this, "Drateno_4_game_Music", "isSetMusic", "true");
					
					// Finishing removes the splash from the back stack, so back from the main
					// activity does not return to it.
					Drateno4GameSplashActivity.this.finish();
					return;
				}
			}
			
			// Reached when the config is null or mainClassName is empty; no retry is posted, so
			// the splash stays on screen.
			YLog.e(TAG, "goMainActivity failed");
		}else{
			// wait until the window has focus
			myHandler.sendEmptyMessageDelayed(msg_what_loop, 1000);
		}
	}
	
	private void clearAnimation() {
		// overridePendingTransition exists from API level 5; passing 0, 0 opens the main activity
		// without a transition animation.
		int version = Integer.parseInt(Build.VERSION.SDK);
		if (version >= Build.VERSION_CODES.ECLAIR) {
			overridePendingTransition(0, 0);
		} else {
			YLog.w(TAG, "device os version level < 5,"+ "do not clear activity transition animation");
		}
	} 

	
	private void showChannelLogo() {
		// Cleared on each attempt; only the attach-utils path below sets it again.
		Drateno4GameBasic.isShowSpecificChannelLogo = false;
		if(YgChannelAdapterFactory.getInstance().isSpecificPayChannelId()){
			// The adapter may draw its own logo into layout with showListener; if it reports
			// false, the drawable named after the pay channel is shown instead.
			boolean isShowed = YgChannelAdapterFactory.getInstance().getCurChannelAdapter(this).showChannelLogo(this,layout, showListener);
			if(!isShowed){
				String payChannel = Drateno4GameBasic.getInstance().getChannelName(this);
				showChannelLogoDrawable(payChannel);
			}
		}else{
			// 联想open id 登录时,展示lenovo splash logo
			if(Drateno4AttachUtils.showChannelLogo(this)){
				Drateno4GameBasic.isShowSpecificChannelLogo = true;
				Log.i("show", "showChannelLogo_lenovo=========");
				return;
			}
			
			String publishChannel = PropertiesUtils.getPublishChannelName(this);
			showChannelLogoDrawable(publishChannel);
			Log.i("show", "showChannelLogo_getPublishChannelName");
		}
	}

	private void showChannelLogoDrawable(String name){
		// White shows around nothing, since the FIT_XY image is stretched to fill the screen
		// without keeping the logo's aspect ratio.
		layout.setBackgroundColor(Color.WHITE);
		ImageView imageview = new ImageView(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageview.setLayoutParams(params);
		imageview.setScaleType(ScaleType.FIT_XY);
		// The drawable name is the channel name appended, e.g. "drateno_4_game_logo_" + "abc".
		String logoName = "drateno_4_game_logo_"+name;
		int resId = RR.drawable(this, logoName);
		imageview.setImageResource(resId);
		layout.addView(imageview);
		
		// Schedules the next step 1300 ms later; this image stays underneath when the Drateno logo
		// layout is added above it.
		showListener.showChannelLogoFinish();
	}
	
	private void showYodo1Logo() {
		// A separate layout stacked over whatever is already in this.layout; its background
		// carries the logo.
		RelativeLayout layout = new RelativeLayout(this);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		String publishChannel = PropertiesUtils.getPublishChannelName(this);
		String logoName = "yodo1_4_game_logo_replaceyodo1_"+publishChannel;
		int resId = RR.drawable(this, logoName);
		// Background order: a per-channel replacement drawable if it exists, else the custom logo
		// on the configured color, else the generated gradient splash.
		if(resId > 0){
			layout.setBackgroundResource(resId);
		}else{
			int bgColor = yodo1CustomLogoExist();
			if(bgColor != 0){
				layout.setBackgroundDrawable(new BitmapDrawable(showYodo1CustomLogo(this, bgColor)));
			}else{
				layout.setBackgroundDrawable(new BitmapDrawable(Drateno4GameUtils.createYodo1Splash(this)));
			}
 		}

		this.layout.addView(layout);
		
		// needDelayed is false, so the next step comes 1300 ms later in every case.
		showListener.showYodo1LogoFinish(false);
	}
	
	// return color id,if not exist ,return 0
	private int yodo1CustomLogoExist(){
		// The first two characters (a prefix such as 0x) are dropped and the rest parsed as hex
		// through long so values above 0x7FFFFFFF fit; e.g. "0xFF000000" gives 4278190080, cast to
		// int -16777216, opaque black. A parsed 0 is treated like a missing key and leads to the
		// gradient splash.
		int bgColor = 0;
		// getBasicConfig can return null, and then this line throws.
		String str = getBasicConfig().getProperty("yodo1SplashBgColor");
		if(str != null && str.length() != 0){
			bgColor = (int)Long.parseLong(str.substring(2, str.length()), 16);
		}
		
		return bgColor;
	}
	
	private Bitmap showYodo1CustomLogo(Context context, int bgColor) {
		Resources res = context.getResources();
		Bitmap logo = ((BitmapDrawable) res.getDrawable(RR.drawable(context, "drateno_logo_custom"))).getBitmap();
		// The logo is only shrunk, never enlarged. E.g. on 1920x1080 the target is 1280, a
		// 1600x400 logo becomes 1280x320 and is drawn at (320, 380) on a screen-sized bitmap
		// filled with bgColor.
		int W = res.getDisplayMetrics().widthPixels;
		int H = res.getDisplayMetrics().heightPixels;
		boolean isLandscape = (W > H);
		int targetLogoW = 0;
		if (isLandscape) {
			targetLogoW = W * 2 / 3;
		} else {
			targetLogoW = (W - 10);
		}
		int logoW = logo.getWidth();
		if (logoW > targetLogoW) {
			logo = Bitmap.createScaledBitmap(logo, targetLogoW, targetLogoW * (logo.getHeight()) / logoW, true);
		}
		Bitmap out = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		Paint p = new Paint();
		p.setAntiAlias(true);
		Canvas c = new Canvas(out);
		c.drawColor(bgColor);
		c.drawBitmap(logo, (W - logo.getWidth()) / 2, (H - logo.getHeight()) / 2, p);
		return out;
	}
	
	private void showCmccIniting() {
		// needDelayed true selects the API-dependent CMCC wait in showListener.
		this.showListener.showYodo1LogoFinish(true);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping all pending messages keeps delayed startLoop calls, including the one-second
		// focus retry, from running after destroy.
		myHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		YLog.i(TAG, "-------------------Drateno4GameSplashActivity onResume-----------------");
		Drateno4GameBasic.getInstance().onResumeBefore(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		Drateno4GameBasic.getInstance().onPause(this);
		YLog.i(TAG, "-------------------Drateno4GameSplashActivity onPause------------------");
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		Drateno4GameBasic.getInstance().onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		Drateno4GameBasic.getInstance().onRestart(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		Drateno4GameBasic.getInstance().onNewIntent(intent, this);
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back is consumed so the user cannot leave the splash sequence.
		if(keyCode ==  KeyEvent.KEYCODE_BACK) {				
			return true ; 
		} 
		return super.onKeyDown(keyCode,event); 
	}
	
	/**
	 * Reads the raw resource "drateno_4_game_basic_config_<channel>"; returns null when the resource
	 * is absent.
	 */
	private Properties getBasicConfig(){
		// Read anew on every call, so each startLoop and goMainActivity reparses the resource.
		String channelId = PropertiesUtils.getPublishChannelName(this);
		int resId = RR.raw(this, "drateno_4_game_basic_config_"+channelId);
		if(resId > 0){
			return PropertiesUtils.getPropertiesFromRaw(this, resId);
		}else{
			YLog.e(TAG, "CommonJson is null");
			return null;
		}
	}
	
	/**
	 * Returns null when the resource is missing; showChannelLogo or showYodo1Logo values that are
	 * absent or not "true" parse as false, which skips that step.
	 */
	private ConfigInfo getConfigInfo(){
		ConfigInfo config = null;
		Properties properties = getBasicConfig();
		if(properties != null){
			String mainClassName = properties.getProperty("mainClassName");
			String showChannelLogo = properties.getProperty("showChannelLogo");
			String showYodo1Logo = properties.getProperty("showYodo1Logo");
			
			
			String initInSplashStr = properties.getProperty("initInMainActivity");
			boolean initInSplash = true;
			// Only the exact value "false" turns this off; otherwise a present mainClassName is
			// registered with the SDK on every call.
			if(initInSplashStr != null && initInSplashStr.equals("false")){
				initInSplash = false;
			}
			
			if(mainClassName != null && initInSplash){
				Drateno4GameBasic.getInstance().setMainActivityName(mainClassName);
			}
			
			config = new ConfigInfo();
			config.mainClassName = mainClassName;
			config.showChannelLogo = Boolean.parseBoolean(showChannelLogo);
			config.showYodo1Logo = Boolean.parseBoolean(showYodo1Logo);
		}
		
		return config;
	}
	
	/**
	 * Non-static inner class holding the parsed values for one startLoop or goMainActivity call.
	 */
	class ConfigInfo{
		/** main Activity name */
		String mainClassName;
		
		boolean showChannelLogo;
		boolean showYodo1Logo;
	}
}
