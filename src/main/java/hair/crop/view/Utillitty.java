/*
 * Holds process-wide static hand-offs between screens, and each value lasts until it is
 * overwritten or the process ends.
 */
package hair.crop.view;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Static fields that pass the chosen photo, its crop, the finished picture and the viewer's
 * position between screens for the life of the process.
 */
public class Utillitty {

	public static Uri image;

	public static String pth, camera;

	public static Bitmap bits, bitmap;

	public static int position;
}
