/*
 * Holds static state shared with PhotoEditActivity: one selection string per asset category, the
 * list of stickers placed on the photo, and counters for view and sticker ids.
 */
package hair.change.photo.editor;

import android.view.View;

import hair.sticker.view.StickerImageView;

import java.util.ArrayList;

public class Utils {

 View v;
 
 
 
 public static int AllP=0;
	


public static int Joseph=0;
	
	
	/**
	 * PhotoEditActivity loads a non-empty value from its matching asset folder and then resets it
	 * to the empty string.
	 */
	public static String SelectedTattooName="";
	
	
	public static String SelectedEarings="";
	
	public static String SelectedCaps="";
	
	public static String SelectedD_beard="";
	
	public static String SelectedEars="";
	
	public static String SelectedEyelash="";
	
	public static String SelectedEyes="";
	
	public static String SelectedLips="";
	
	public static String SelectedHair="";
	
	public static String SelectedTattoos="";
	
	public static String SelectedMustache="";
	
	public static String SelectedMask="";
	
	
	public static String SelectedHead="";
	
	public static String SelectedMouth="";
	
	public static String SelectedChasma="";
	
	public static String SelectedNose="";
	
	
	/**
	 * Static, so it outlives each activity; PhotoEditActivity clears it in onCreate.
	 */
	public static ArrayList<StickerImageView> Sticker_list = new ArrayList<StickerImageView>();
	public static int view_id=0;
	/**
	 * Holds the last id given to a sticker; PhotoEditActivity resets it to 0 and increments it
	 * before each assignment.
	 */
	public static int positions=0;
	
	public static String fontFileName="";

}
