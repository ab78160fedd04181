/*
 * Applies theme colors saved in the "pref" shared preferences, and images saved in the app's
 * private OMS_IMG folder, to views passed in. Each color method parses hex strings from the
 * preferences and falls back to built-in colors when a stored value cannot be parsed. The image
 * methods show a stored PNG when it exists and decodes, and otherwise show a bundled drawable.
 * Each method always returns true, except the image methods, which return false when they fall
 * back.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BonaThemeUtil {
	
	static public boolean setBackground(Context pContext, ViewGroup view){
		
		
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences pref = pContext.getSharedPreferences("pref", 0);
		int[] colors;
		try{
			colors = new int[] {Color.parseColor(pref.getString("OMS_TOP_COLOR", "#6b95d5")), 
					Color.parseColor(pref.getString("OMS_BOTTOM_COLOR", "#2c4986"))  };
		}catch(IllegalArgumentException ex){
			ex.printStackTrace();
			colors = new int[]{  Color.parseColor("#6b95d5"),  Color.parseColor("#2c4986") };
		}catch(StringIndexOutOfBoundsException ex){
			ex.printStackTrace();
			colors = new int[]{  Color.parseColor("#6b95d5"),  Color.parseColor("#2c4986")  };
		}		
		
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		drawable.setCornerRadius(0);
		view.setBackground(drawable);
		return true;
	}
	
	static public boolean setMainMenuBackground(Context pContext, ViewGroup view){
		SharedPreferences pref = pContext.getSharedPreferences("pref", 0);
		int[] colors;
		// Only a stored empty string switches to the general top and bottom keys; a missing key
		// gives the default color instead.
		String somtc = pref.getString("OMS_MAINMENU_TOP_COLOR", "#6b95d5");
		try{
			if(somtc.toString().equals("")){
				colors = new int[] {Color.parseColor(pref.getString("OMS_TOP_COLOR", "#6b95d5")),
									Color.parseColor(pref.getString("OMS_BOTTOM_COLOR", "#2c4986"))  };
				
			}else{
			colors = new int[] {Color.parseColor(pref.getString("OMS_MAINMENU_TOP_COLOR", "#6b95d5")), 
								Color.parseColor(pref.getString("OMS_MAINMENU_BOTTOM_COLOR", "#2c4986"))  };			
			}
		}catch(IllegalArgumentException ex){
			ex.printStackTrace();
			colors = new int[]{  Color.parseColor("#6b95d5"),  Color.parseColor("#2c4986") };
		}catch(StringIndexOutOfBoundsException ex){
			ex.printStackTrace();
			colors = new int[]{  Color.parseColor("#6b95d5"),  Color.parseColor("#2c4986")  };
		}			
		
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		drawable.setCornerRadius(0);
		view.setBackground(drawable);
		return true;
	}	
	
	static public boolean setProdImage(Context pContext, ImageView view){
		FileInputStream fstream;
		Bitmap bitmap;
		File dir = pContext.getDir("OMS_IMG", Context.MODE_PRIVATE); // APP Home 폴더.
		File file  = new File(dir, "PROD_IMG.png");
		// The return value is true only when the stored file decodes; a missing or unreadable file
		// shows the bundled product image and returns false.
		if(file.exists() == false){
			view.setImageResource(R.drawable.bona_prod);
			return false;
		}else{
			try {
				fstream = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(fstream);
				if(bitmap != null){
					view.setImageBitmap(bitmap);
					return true;
				}
				else{
					view.setImageResource(R.drawable.bona_prod);
					return false;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				view.setImageResource(R.drawable.bona_prod);
				return false;
			}		
		}
	}	
	
	
	static public boolean setLogoImage(Context pContext, ImageView view){
		FileInputStream fstream;
		Bitmap bitmap;
		File dir = pContext.getDir("OMS_IMG", Context.MODE_PRIVATE); // APP Home 폴더.
		File file  = new File(dir, "LOGO_IMG.png");
		if(file.exists() == false){
			view.setImageResource(R.drawable.bona_logo);
			return false;
		}else{
			try {
				fstream = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(fstream);
				if(bitmap != null){
					view.setImageBitmap(bitmap);
					return true;
				}
				else{
					view.setImageResource(R.drawable.bona_logo);
					return false;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				view.setImageResource(R.drawable.bona_logo);
				return false;
			}		
		}
	}
	
	static public boolean setPathTextColor(Context pContext, TextView view){
		int colors;
		SharedPreferences pref = pContext.getSharedPreferences("pref", 0);
		
		
		try{
			// Uses the bottom gradient color as the text color, so it follows the background
			// theme.
			colors = Color.parseColor(pref.getString("OMS_BOTTOM_COLOR", "#2c4986"));
		}catch(IllegalArgumentException ex){
			ex.printStackTrace();
			colors = Color.parseColor("#2c4986");
		}catch(StringIndexOutOfBoundsException ex){
			ex.printStackTrace();
			colors = Color.parseColor("#2c4986");
		}		
		
		view.setTextColor(colors);
		return true;
	}	
	
	static public boolean setSlideBackground(Context pContext, ViewGroup view){
		int colors;
		SharedPreferences pref = pContext.getSharedPreferences("pref", 0);
		
		try{
			colors = Color.parseColor(pref.getString("OMS_SLIDE_MENU_BACK_COLOR", "#7e9ca8"));
		}catch(IllegalArgumentException ex){
			ex.printStackTrace();
			colors = Color.parseColor("#7e9ca8");
		}catch(StringIndexOutOfBoundsException ex){
			ex.printStackTrace();
			colors = Color.parseColor("#7e9ca8");
		}		
		
		view.setBackgroundColor(colors);
		
		return true;	
	}
}
