/*
 * Holds static values shared between screens: temp file names, a bitmap and byte array,
 * dimensions, a path, a camera string and two image Uris.
 */
package hair.change.photo.editor;

import android.graphics.Bitmap;
import android.net.Uri;

public class Util {
    public static final String TEMP_FILE_NAME2 = "temp2.jpg";
	 public static final String TEMP_FILE_NAME = "temp.jpg";

	 public static Bitmap bits;
	 
	 public static byte[] byst;
	 
	 static public int height ,h;
	 static public int width,w;
	 
	 public static String pth,camera;
	 public static Uri selectedImageUri,selectedImageUri2;
}
