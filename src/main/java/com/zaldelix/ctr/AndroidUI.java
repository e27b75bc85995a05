/*
 * Builds Android dialogs and an item-description view. The alert builders return an
 * AlertDialog.Builder that has not been shown, so callers can add more settings before showing it.
 * The eight-argument overload builds on the five-argument one and adds a negative button. The
 * progress builder gives a spinner that the user cannot cancel, and descriptionView fills five
 * text fields in an inflated layout.
 */
package com.zaldelix.ctr;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.drateno.ctr_original.TXYYB_01.R;
import com.zaldelix.zbuild.ZR;

public class AndroidUI {
	/**
	 * Set as the icon on every alert built here.
	 */
	private final static int icon = ZR.drawable.icon;
	
	
	public static AlertDialog.Builder buildAlert(Context context, String title, String message, String positiveText, final DialogInterface.OnClickListener positive) {
		// Passing a null cancel listener means none is attached.
		return buildAlert(context, title, message, positiveText, positive, null);
	}
	
	public static AlertDialog.Builder buildAlert(Context context, String title, String message, String positiveText, final DialogInterface.OnClickListener positive, final DialogInterface.OnCancelListener cancel) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setIcon(icon);
		alert.setTitle(title);
		alert.setMessage(message);

		alert.setPositiveButton(positiveText, positive);
		if(cancel != null) alert.setOnCancelListener(cancel);

		return alert;
	}
	
	public static AlertDialog.Builder buildAlert
		(Context context, String title, String message, String positiveText, final DialogInterface.OnClickListener positive, String negativeText, final DialogInterface.OnClickListener negative, DialogInterface.OnCancelListener cancel) {
		
		// Goes through the five-argument overload, which attaches no cancel listener, so the
		// listener given here is set below.
		AlertDialog.Builder alert = buildAlert(context, title, message, positiveText, positive);

		alert.setNegativeButton(negativeText, negative);
		
		if(cancel != null) alert.setOnCancelListener(cancel);

		return alert;
	}
	
	public static ProgressDialog buildProgressDialog(Context context, String title) {
		ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage(title);
		progress.setIndeterminate(true);
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Back presses do not dismiss it, so the caller must dismiss it when the work ends.
		progress.setCancelable(false);
		return progress;
	}
	
	/**
	 * Builds a view describing a purchasable item.
	 */
	public static View descriptionView(Context context, String itemName, String description, String descriptionText, String price, String priceText)
	{
		// Inflated with no parent, so the caller must attach the returned view itself.
		View view = View.inflate(context, R.layout.item_description, null);
	
		((TextView)view.findViewById(R.id.item_name)).setText(itemName);
		((TextView)view.findViewById(R.id.description)).setText(description);
		((TextView)view.findViewById(R.id.descriptionText)).setText(descriptionText);
		((TextView)view.findViewById(R.id.price)).setText(price);
		((TextView)view.findViewById(R.id.priceText)).setText(priceText);
		
		return view;
	}
}
