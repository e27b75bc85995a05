/*
 * Shared Android UI helpers: one process-wide spinning loading dialog, a one-button result dialog,
 * toasts, preset view animations, resource ids looked up by name, dp/px conversion and keyboard
 * hiding. The loading dialog is inflated from a layout found by name through the getRes helpers
 * and spun with createAnimation(ANIM_SPIN). It is stored in sLoadingWindow, which the
 * hideLoadingDialog methods dismiss and clear.
 */
package com.drateno.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

public class UIUtils {
	private final static String TAG = "UIUtils";

	/**
	 * Loading dialog tracked across calls. It is cleared only by the hideLoadingDialog methods,
	 * and only while it is showing, and it keeps its activity referenced until then.
	 */
	static Dialog sLoadingWindow;
	
	/**
	 * Type codes for createAnimation; any other value makes it return null.
	 */
	public final static int ANIM_SPIN = 0;
	public final static int ANIM_FADEIN = 1;
	public final static int ANIM_FADEOUT = 2;
	public final static int ANIM_SLIDE_FROM_BOTTOM = 3;
	public final static int ANIM_SLIDE_TO_TOP = 4;
	public final static int ANIM_SLIDE_FROM_LEFT = 5;
	public final static int ANIM_ZOOM_IN = 6;
	public final static int ANIM_ZOOM_OUT = 7;
	
	
	/**
	 * Builds a cancelable dialog with a single positive button that just closes it; a null or
	 * empty title or message is left off.
	 */
	public static AlertDialog buildResultDialog(Activity act,
			String titleMessage, String message) {
		String okMessage = "\u786e\u5b9a";
		String cancelMessage = null;
		boolean cancellable = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setCancelable(true);
		if (null != titleMessage && titleMessage.length() > 0) {
			builder.setTitle(titleMessage);
		}
		if (null != message && message.length() > 0) {
			builder.setMessage(message);
		}
		if (cancellable) {
			if (null != cancelMessage && cancelMessage.length() > 0) {
				builder.setNegativeButton(cancelMessage, null);
			}
		}

		if (null != okMessage && okMessage.length() > 0) {
			builder.setPositiveButton(okMessage, null);
		}
		return builder.create();
	}
	
	public final static void showLoadingDialog(Activity context) {
		showLoadingDialog(context, null);
	}

	public final static void showLoadingDialog(Activity context, 
			DialogInterface.OnCancelListener cancelListener) {
		// Not cancelable by default, so the back key does not close the dialog.
		showLoadingDialog(context, cancelListener, false);
	}

	public final static void showLoadingDialog(Activity context,
			boolean cancelable) {
		showLoadingDialog(context, null, cancelable);
	}

	public final static void showLoadingDialog(
			Activity context,
			DialogInterface.OnCancelListener cancelListener, boolean cancelable) {
		// Does nothing while the activity is finishing or a tracked dialog is showing, so repeated
		// calls never stack dialogs.
		if (!context.isFinishing()
				&& (sLoadingWindow == null || !sLoadingWindow.isShowing())) {
			View v = LayoutInflater.from(context).inflate(
					getResLayout(context, LAYOUT_LOADING),
					null);
			sLoadingWindow = new Dialog(context);
			sLoadingWindow.setCancelable(cancelable);
			if (cancelListener != null)
				sLoadingWindow.setOnCancelListener(cancelListener);
			Window w = sLoadingWindow.getWindow();
			// requestFeature must come before setContentView, which is why the window is set up
			// before the content view is added.
			w.requestFeature(Window.FEATURE_NO_TITLE);
			WindowManager.LayoutParams wl = w.getAttributes();
			// A near-zero dim plus the transparent background leaves only the spinner visible over
			// the screen.
			wl.dimAmount = 0.0001f;
			w.setAttributes(wl);
			w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			sLoadingWindow.setContentView(v);
			// The loading layout must contain an ImageView with this name for the spinner to
			// start.
			ImageView iv = v.findViewById(getResId(context,
					ID_LOADING_ANIM));
			Animation anim = createAnimation(ANIM_SPIN);
			iv.startAnimation(anim);
			sLoadingWindow.show();
		}
	}

	/**
	 * Builds the same dialog as showLoadingDialog without showing or tracking it. The caller shows
	 * and dismisses it, and the hideLoadingDialog methods never touch it.
	 */
	public final static Dialog makeLoadingDialog(Activity activity) {
		View v = LayoutInflater.from(activity).inflate(
				getResLayout(activity, LAYOUT_LOADING), null);
		Dialog dialog = new Dialog(activity);
		Window w = dialog.getWindow();
		w.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wl = w.getAttributes();
		wl.dimAmount = 0.0001f;
		w.setAttributes(wl);
		w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(v);
		ImageView iv = v.findViewById(getResId(activity,
				ID_LOADING_ANIM));
		Animation anim = createAnimation(ANIM_SPIN);
		iv.startAnimation(anim);
		return dialog;
	}

	public final static void hideLoadingDialog() {
		// A tracked dialog that was closed some other way is not cleared here and stays referenced
		// until the next show replaces it.
		if (sLoadingWindow != null && sLoadingWindow.isShowing()) {
			sLoadingWindow.dismiss();
			sLoadingWindow = null;
		}
	}

	public final static void hideLoadingDialog(Activity activity) {
		// Does nothing for a null activity; a finishing activity's dialog is still dismissed, so
		// its window does not leak and the static reference does not keep the activity.
		if (activity != null) {
			if (sLoadingWindow != null && sLoadingWindow.isShowing()) {
				sLoadingWindow.dismiss();
				sLoadingWindow = null;
			}
		}
	}

	public final static void showInfo(Context context, String info) {
		// Null text shows no toast.
		if (info != null) {
			Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
		}
	}

	public final static Animation createAnimation(int type) {
		// Each call returns a new, unstarted animation, or null for an unknown type.
		Animation anim = null;
		Animation childAnim;
		switch (type) {
		case ANIM_SPIN:
			// Ten full turns (3600 degrees) about the view's centre in 20000 ms at constant speed,
			// so one turn takes 2000 ms, repeated without end.
			anim = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatCount(Animation.INFINITE);
			anim.setDuration(20000);
			break;
		case ANIM_FADEIN:
			anim = new AlphaAnimation(0, 1);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(1200);
			break;
		case ANIM_FADEOUT:
			anim = new AlphaAnimation(1, 0);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(1200);
			break;
		case ANIM_SLIDE_FROM_BOTTOM:
			// true makes the children share the set's linear interpolator.
			anim = new AnimationSet(true);
			anim.setInterpolator(new LinearInterpolator());
			// Moves down from one own-height above its place (-1.0) to its place.
			childAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			childAnim.setDuration(300L);
			// The later setDuration wins, so the slide lasts 500 ms; the fade then runs from 350
			// ms to 700 ms, ending after the slide.
			childAnim.setDuration(500L);
			((AnimationSet) anim).addAnimation(childAnim);
			childAnim = new AlphaAnimation(0, 1);
			childAnim.setDuration(350L);
			childAnim.setStartOffset(350L);
			((AnimationSet) anim).addAnimation(childAnim);
			break;
		case ANIM_SLIDE_TO_TOP:
			// Moves up by its own height, from 0 to -1.0; the second setDuration leaves 500 ms.
			anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f);
			anim.setDuration(300L);
			anim.setDuration(500L);
			break;
		case ANIM_SLIDE_FROM_LEFT:
			// Slides in from 70% of its width to the left; the second setDuration leaves 500 ms.
			anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					-0.7f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			anim.setDuration(150L);
			anim.setDuration(500L);
			break;
		case ANIM_ZOOM_IN:
			// Grows from zero to full size in 300 ms, with the pivot at the parent's top-left
			// corner (fraction 0 of the parent).
			anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(300);
			break;
		case ANIM_ZOOM_OUT:
			// The reverse of ANIM_ZOOM_IN: shrinks to zero toward the same corner in 300 ms.
			anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(300);
			break;
			
		default:
			break;
		}

		return anim;
	}
	


	/**** Inner resource acquire interface **************/
	public final static int getResId(Context context, String idName) {
		// Resolves a name in this app's package at runtime. getIdentifier returns 0 for an unknown
		// name instead of throwing, and the other getRes helpers work the same way for their
		// resource type.
		return context.getResources().getIdentifier(
				context.getPackageName() + ":id/" + idName, null, null);
	}

	public final static int getResDrawable(Context context, String drawableName) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":drawable/" + drawableName, null,
				null);
	}
	
	public final static int getResAnim(Context context, String animName) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":anim/" + animName, null, null);
	}
	

	public final static int getResInt(Context context, String integerName) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":integer/" + integerName, null,
				null);
	}

	public final static int getResDimension(Context context,
			String dimensionName) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":dimen/" + dimensionName, null,
				null);
	}

	public final static int getResStyle(Context context, String styleName) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":style/" + styleName, null, null);
	}

	public final static int getResStringId(Context context, String stringName) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":string/" + stringName, null, null);
	}

	public final static String getResString(Context context, String stringName) {
		// An unknown name yields id 0, for which getString throws Resources.NotFoundException.
		return context.getString(getResStringId(context, stringName));
	}

	public final static int getResLayout(Context context, String layoutName) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":layout/" + layoutName, null, null);
	}

	public final static int getResRaw(Context context, String rawName) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":raw/" + rawName, null, null);
	}
	
	/**
	 * Resources looked up by name at runtime, so the host app must ship them with exactly these
	 * names.
	 */
	private static final String ID_LOADING_ANIM = "drateno_4_olgame_loading_anim_common";
	private static final String LAYOUT_LOADING = "drateno_4_olgame_loading_common";
	private static final String ID_LOADING_TEXT = "drateno_4_olgame_loading_hint";
	


	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5
		// gives 5 px; 10 dp at 1.5 gives exactly 15.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding: 45 px at density 2.0 is 22.5, plus 0.5 gives 23 dp.
		return (int) (pxValue / scale + 0.5f);
	}
	
	public static void hideSoftInput(Context ctx,View v) {  
	     //不同的输入框对应不同的View,比如说同时有一个EditText和TextView对应的View就不同。  
	    if (v != null) {  
	        InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);  
	        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
	        imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);  
	          //把键盘隐藏
	    }  
	}
}
