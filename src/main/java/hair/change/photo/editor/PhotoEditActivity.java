/*
 * Runs the photo editing screen. It shows the image from Utillitty.bits in a square preview and
 * lets the user add overlay stickers on top of it. The Next button then flattens the whole frame
 * into one bitmap for ShareActivity. Sticker choices come back from GridListActivity through the
 * static selection strings in Utils. For each string that is set, onActivityResult loads the
 * matching asset into a StickerImageView, registers it in Utils.Sticker_list, adds it to the frame
 * and clears the string. Picking a new photo from the gallery records its Uri and path in
 * Utillitty and hands control to CropViewActivity. Much of the shared state is static, so onCreate
 * resets the sticker list and id counter before each session.
 */
package hair.change.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import hair.crop.view.Utillitty;
import hair.sticker.view.StickerImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Deprecation warnings are suppressed for older platform APIs used below, such as the no-argument
 * BitmapDrawable constructor and the view drawing cache.
 */
@SuppressWarnings("deprecation")
public class PhotoEditActivity extends Activity
{
	/**
	 * Set to the running instance in onCreate so other code can reach this activity through a
	 * static field.
	 */
	public static PhotoEditActivity fceditor;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * RESULT_FROM_GALLERY is passed with the gallery pick intent and matched again in
	 * onActivityResult to route that result.
	 */
	public static final int RESULT_FROM_GALLERY = 98, RESULT_FROM_CAMERA = 99;
	protected static final int RESULT_LOAD_IMAGE = 0;
	private File FileTemp;
	ImageView originalImage,Back,Next,Gallery;
	Uri mImageUri;
	/**
	 * A result with this request code is handled as a finished crop whose file path arrives in the
	 * CropViewActivity.IMAGE_PATH extra.
	 */
	private int REQ_CROP_IMAGE = 786;
	/**
	 * The most recently created sticker; Next hides its handles and border before the frame is
	 * captured, and it stays null until the first sticker result.
	 */
	StickerImageView sticker;
	Bitmap image;
	Bitmap cropbitmap;
	public static Object act;
	public boolean gallery_pressed = false;
	boolean isPhotosave = false;
	File to;
	View mainview;
	FrameLayout framlayout;
	Bitmap SaveBitmap;
	InterstitialAd mInterstitialAd;
	/**
	 * Screen size in pixels, read in onCreate; w also sets both sides of the square preview.
	 */
	int w,h;
	ImageView Sticker;
	TextView btntatto1;
	String applicationname;
	/**
	 * Request code for the sticker picker launched from the Sticker button.
	 */
	final int facechanger=5656;
	int screenWidth, screenHeight;

	View allbutton;
	Animation Anim;
	Point p;
	View slider_my_view;
	/**
	 * Counts sticker-picker results that came back OK, whether or not one of them actually added
	 * an asset; it drops back to 0 each time it reaches 3.
	 */
	int addcount;
	PowerManager.WakeLock mWakeLock;
	static int rotate = 0;
	static boolean portrait;
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face_ediitor);
		
		// The banner ad is requested once, when the screen is created.
		final AdView mAdView = (AdView) findViewById(R.id.adView);
		 AdRequest adRequest = new AdRequest.Builder().build();
		   mAdView.loadAd(adRequest);
		
		 Sticker=(ImageView)findViewById(R.id.Sticker);
		
		originalImage = (ImageView) findViewById(R.id.imageView1);
		
		Back=(ImageView)findViewById(R.id.Back);
		
		Next=(ImageView)findViewById(R.id.Next);
		Gallery=(ImageView)findViewById(R.id.Gallery);
		
		fceditor = this;
		applicationname = this.getResources().getString(R.string.app_name);

		 mainview = findViewById(R.id.BottomView);
		
		 framlayout=(FrameLayout)findViewById(R.id.framlayout);
		 
		 // Tapping the frame outside a sticker hides every sticker's handles and resets
		 // Utils.view_id through closeAll.
		 framlayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeAll();
			}
		});
		 
		 // Back returns to MainActivitymy and finishes this screen, just as the system back key
		 // does in onBackPressed.
		 Back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intnt=new Intent(PhotoEditActivity.this, MainActivitymy.class);
				startActivity(intnt);
				PhotoEditActivity.this.finish();
			}
		});
		 
		 Next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes the newest sticker's handles and border so they are not drawn into the
				// captured image.
				if (sticker!=null) {
					sticker.hideButtonAndBorder();
				}

				// Caching must be on for getDrawingCache to render the frame, with the photo and
				// every sticker, into a bitmap; it is switched off again straight after the
				// capture.
				framlayout.setDrawingCacheEnabled(true);
				Bitmap bitmap = Bitmap.createBitmap(framlayout
						.getDrawingCache());
				framlayout.setDrawingCacheEnabled(false);
				// The captured bitmap reaches ShareActivity through the static Utillitty.bitmap
				// field rather than through the intent.
				Utillitty.bitmap=bitmap;
				Intent intnt=new Intent(PhotoEditActivity.this, ShareActivity.class);
				startActivity(intnt);
				PhotoEditActivity.this.finish();
			}
		});
		 
		 Gallery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens a picker over external MediaStore images; the chosen Uri returns in
				// onActivityResult under RESULT_FROM_GALLERY.
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				galleryIntent.setType("image/*");
				startActivityForResult(galleryIntent, RESULT_FROM_GALLERY);
				
			}
		});
		
		 // Sticker_list is static, so without this it would still hold sticker views from an
		 // earlier editing session.
		 Utils.Sticker_list.clear();
		
		
		// Reads the display size so the preview can be sized to it.
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		
		 w = outMetrics.widthPixels;
		 h = outMetrics.heightPixels;
		 		
		  // Makes the preview a square as wide as the screen; on a screen 1080 pixels wide the
		  // preview is 1080 by 1080.
		  originalImage.getLayoutParams().height=w;
		  originalImage.getLayoutParams().width=w;
		
		

		// The temp photo file goes in the external storage root when that storage is mounted, and
		// in the app's private files directory otherwise.
		String state = Environment.getExternalStorageState();
		
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			FileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		}
		else
		{
			FileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
      	
	   	// Resetting positions makes the first sticker of this session get id 1. imagesetPreview
	   	// must run after FileTemp is assigned, because it reads FileTemp.
	   	Utils.positions=0;
		imagesetPreview();
		
	}
	
	/**
	 * Wires the Sticker button each time window focus changes. Its click opens GridListActivity
	 * for a result under facechanger and dismisses the PopupWindow created in that same call.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		final PopupWindow popup = new PopupWindow(PhotoEditActivity.this);
		popup.setBackgroundDrawable(new BitmapDrawable());
		
		 Sticker.setOnClickListener(new View.OnClickListener() {

		 public void onClick(View v) {
		 Intent i_tattos = new Intent(getApplicationContext(),
		 GridListActivity.class);
		 startActivityForResult(i_tattos, facechanger);
		 popup.dismiss();
		
		 }
		 });
	}
	
	
	/**
	 * Creates a new InterstitialAd on every call, using the ad unit id from resources. The ad is
	 * displayed later by the listener below, once loading finishes.
	 */
	public void showadd (){
	  	 
	   	  mInterstitialAd = new InterstitialAd(this);

	            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));

	            AdRequest myaddrequest = new AdRequest.Builder().build();
	           mInterstitialAd.loadAd(myaddrequest);

	            mInterstitialAd.setAdListener(new AdListener() {

	                @Override
	                public void onAdLoaded() {
	                    // show the interstitial as soon as it has loaded
	                    if (mInterstitialAd.isLoaded()) {
	                        mInterstitialAd.show();
	                    }
	                }

	                @Override
	                public void onAdClosed() {
	                    super.onAdClosed();
	                }
	            });
	   	   
	   	 } 
	
	/**
	 * Puts Utillitty.bits in the preview, scaled down to fit whole without cropping, and clears
	 * MainActivitymy.isFirstActivity. It also builds a file Uri for FileTemp, so FileTemp must
	 * already be set.
	 */
	public void imagesetPreview()
	{
		cropbitmap=MainActivitymy.selectedImage;
		
		originalImage.setImageBitmap(Utillitty.bits);
		MainActivitymy.isFirstActivity = false;
		originalImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mImageUri = Uri.parse("file://"+FileTemp.getAbsolutePath());

	}
	
	public void Strip_2_close() {
		
	}

	


	/**
	 * Hides the handles on every sticker and resets the shared view_id to 0.
	 */
	private void closeAll()
	{
		HideAllBorder();
		
		Utils.view_id = 0;
		Strip_2_close();
		
	}

	
	
	/**
	 * Routes results by request code: a gallery pick goes on to cropping, a crop path is decoded
	 * into the preview, and a sticker-picker result adds assets to the frame. The superclass is
	 * called at the end in every case.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == RESULT_FROM_GALLERY &&  resultCode == Activity.RESULT_OK && data != null)
		{
			Uri selectedImage = data.getData();
			// Looks up the file path in the MediaStore DATA column. Utillitty.pth is set only when
			// the cursor has a row and the column exists; otherwise it keeps its previous value.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (columnIndex >= 0) {
						Utillitty.pth = cursor.getString(columnIndex);
					}
				}
				cursor.close();
			}
			// The Uri is stored even when no file path was found for it.
			Utillitty.image = selectedImage;
		  	
			

			// CropViewActivity is told the image came from the gallery. This screen then finishes,
			// leaving the cropper in charge.
			Intent afterGalleryActivity = new Intent(PhotoEditActivity.this, CropViewActivity.class);
			afterGalleryActivity.putExtra("isFromMain",true);
			afterGalleryActivity.putExtra("camera", "gallery");
			startActivity(afterGalleryActivity);
			finish();
			
		}else if (resultCode == RESULT_OK && requestCode == REQ_CROP_IMAGE) {
			// A crop result without a path leaves the preview unchanged.
			String imagePath = data.getStringExtra(CropViewActivity.IMAGE_PATH);
			if (imagePath == null) {
				return;
			}
			
			 // Copies the decoded image into an immutable RGB_565 bitmap, which uses 2 bytes per
			 // pixel and has no alpha. A 1000 by 1000 image then takes about 2 MB instead of about
			 // 4 MB in ARGB_8888.
			 image = BitmapFactory.decodeFile(imagePath).copy(Bitmap.Config.RGB_565,false);
			 originalImage.setImageBitmap(image);
			
			
		}
		
		else if (resultCode == RESULT_OK && requestCode == facechanger)
		{
			// One new sticker view is created for each OK result, using the application context.
			sticker = new StickerImageView(getApplicationContext());
			
			// an interstitial is shown on every third added sticker
			addcount++;
			 
	    	  // Any exception from showing the ad is swallowed, so the sticker is still added
	    	  // below.
	    	  try {
				if (addcount==3) {
					showadd();
					addcount=0;
				} 	
	    	  } catch (Exception e) {
				}
	    			 
			// The blocks below each test one Utils selection string. A non-empty value names a
			// file inside that category's asset folder; for example, a SelectedTattooName of
			// "a.png" would open "doggystyle/a.png". Each block has its own try, so a missing
			// asset only skips that block.
			try {
				if (Utils.SelectedTattooName!=null && Utils.SelectedTattooName.length()>0) {
					

		    		Drawable d = Drawable.createFromStream(getAssets().open( "doggystyle/"+ Utils.SelectedTattooName),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedTattooName);
		    		// The counter is incremented before use, so ids run 1, 2, 3 and so on within a
		    		// session.
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		// Registering the sticker in the static list lets HideAllBorder reach it.
		    		// Adding it to the frame makes it drawn and included in the Next capture.
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					// Hides the handles on all stickers, including the one just added.
					HideAllBorder();
					// Clearing the selection stops the next sticker result from adding the same
					// asset again.
					Utils.SelectedTattooName="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
    		
			
			// Caps follow the same steps, loading from the caps/ folder.
			try {
				if (Utils.SelectedCaps!=null && Utils.SelectedCaps.length()>0) {
					

		    		Drawable d = Drawable.createFromStream(getAssets().open( "caps/"+ Utils.SelectedCaps),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedCaps);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedCaps="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			
			try {
				if (Utils.SelectedD_beard!=null && Utils.SelectedD_beard.length()>0) {
					

		    		// Beard selections load from the d_beard/ folder.
		    		Drawable d = Drawable.createFromStream(getAssets().open( "d_beard/"+ Utils.SelectedD_beard),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedD_beard);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedD_beard="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedEars!=null && Utils.SelectedEars.length()>0) {
					

		    		Drawable d = Drawable.createFromStream(getAssets().open( "ears/"+ Utils.SelectedEars),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedEars);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedEars="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedEyelash!=null && Utils.SelectedEyelash.length()>0) {
					

		    		Drawable d = Drawable.createFromStream(getAssets().open( "eyelash/"+ Utils.SelectedEyelash),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedEyelash);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedEyelash="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedEyes!=null && Utils.SelectedEyes.length()>0) {
					

		    		Drawable d = Drawable.createFromStream(getAssets().open( "eyes/"+ Utils.SelectedEyes),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedEyes);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedEyes="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedLips!=null && Utils.SelectedLips.length()>0) {
					

		    		// Lip selections load from the singular lip/ folder, not from a folder named
		    		// after the field.
		    		Drawable d = Drawable.createFromStream(getAssets().open( "lip/"+ Utils.SelectedLips),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedLips);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedLips="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedHair!=null && Utils.SelectedHair.length()>0) {
					

		    		// Hair selections load from hair/, using the same steps as the other
		    		// categories.
		    		Drawable d = Drawable.createFromStream(getAssets().open( "hair/"+ Utils.SelectedHair),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedHair);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedHair="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedTattoos!=null && Utils.SelectedTattoos.length()>0) {
					

		    		Drawable d = Drawable.createFromStream(getAssets().open( "tattoos/"+ Utils.SelectedTattoos),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedTattoos);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedTattoos="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedMustache!=null && Utils.SelectedMustache.length()>0) {
					

		    		Drawable d = Drawable.createFromStream(getAssets().open( "mustache/"+ Utils.SelectedMustache),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedMustache);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedMustache="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedMask!=null && Utils.SelectedMask.length()>0) {
					

		    		Drawable d = Drawable.createFromStream(getAssets().open( "mask/"+ Utils.SelectedMask),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedMask);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedMask="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedHead!=null && Utils.SelectedHead.length()>0) {
					

		    		Drawable d = Drawable.createFromStream(getAssets().open( "head/"+ Utils.SelectedHead),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedHead);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedHead="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedMouth!=null && Utils.SelectedMouth.length()>0) {
					

		    		Drawable d = Drawable.createFromStream(getAssets().open( "mouth/"+ Utils.SelectedMouth),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedMouth);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedMouth="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedChasma!=null && Utils.SelectedChasma.length()>0) {
					

		    		// SelectedChasma maps to the eyewear/ asset folder.
		    		Drawable d = Drawable.createFromStream(getAssets().open( "eyewear/"+ Utils.SelectedChasma),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedChasma);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedChasma="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if (Utils.SelectedNose!=null && Utils.SelectedNose.length()>0) {
					

		    		// The nose block is the last category checked before the superclass call.
		    		Drawable d = Drawable.createFromStream(getAssets().open( "nose/"+ Utils.SelectedNose),null);
		    		sticker.setImageDrawable(d);
		    	
					sticker.setOwnerId(Utils.SelectedNose);
		    		Utils.positions+=1;		    		
		    		sticker.setId(Utils.positions);
		    		Utils.Sticker_list.add(sticker);
		    		framlayout.addView(sticker);
		    		
		    		Utils.view_id = 0;
					Strip_2_close();
					HideAllBorder();
					Utils.SelectedNose="";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		
		}

		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Walks the static sticker list; when the list is empty, nothing happens.
	 */
	private void HideAllBorder() {
		
		for (StickerImageView iv_sticker : Utils.Sticker_list) {
			iv_sticker.hideButtonAndBorder();
		}
		
	}



	/**
	 * Returns the MediaStore DATA path for the Uri, or null when the query returns no row.
	 * getColumnIndexOrThrow throws IllegalArgumentException if that column is missing.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String path = null;
		String[] proj = { MediaStore.MediaColumns.DATA };
		Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
		if (cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
			path = cursor.getString(column_index);
		}
		cursor.close();
		return path;
	}

	/**
	 * Converts the EXIF orientation tag to clockwise degrees; for example, ORIENTATION_ROTATE_90
	 * gives 90. Normal, flipped or missing orientations give 0, and an IOException is printed and
	 * also gives 0. The local rotate shadows the static field of the same name, which is left
	 * unchanged.
	 */
	public static int getImageOrientation(String imagePath) {
		int rotate = 0;
		try {

			File imageFile = new File(imagePath);
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotate;
	}

	/**
	 * Copies src into dst through file channels with one transferTo call, from offset 0 for the
	 * source's size. Opening dst truncates any existing file. Both streams are closed in finally,
	 * and the input stream is closed even if dst cannot be opened.
	 */
	public void copy(File src, File dst) throws IOException {
		FileInputStream inStream = new FileInputStream(src);
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(dst);
			FileChannel inChannel = inStream.getChannel();
			FileChannel outChannel = outStream.getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} finally {
			inStream.close();
			if (outStream != null) {
				outStream.close();
			}
		}
	}


	/**
	 * Replaces the default back behaviour with a jump to MainActivitymy, then finishes this
	 * screen.
	 */
	@Override
	public void onBackPressed() {

		Intent newIntent = new Intent(this, MainActivitymy.class);
		startActivity(newIntent);
		 finish();
		
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		// Only asks the VM to collect garbage; the VM may ignore the request.
		System.gc();
	}

	@Override
	public void onPause() {

		super.onPause();
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	}
