/*
 * Checks that the manifest's launcher activity is MainActivitymy and that its three entry buttons
 * show. It resolves the launcher as the phone does, through the package manager, then builds that
 * class with the same intent.
 */
package hair.change.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone does: the activity that the manifest names as launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void launcherShowsTheStartScreen() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // asSubclass throws ClassCastException when the named class is not an Activity.
    Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

    assertEquals(MainActivitymy.class, activity.getClass());
    // isShown needs the view and all its parents to be visible and attached to a window.
    assertTrue(activity.findViewById(R.id.gallery).isShown());
    assertTrue(activity.findViewById(R.id.Camera).isShown());
    assertTrue(activity.findViewById(R.id.mycreation).isShown());
    System.out.println("Started " + launcher.getName() + ": " + activity.getTitle());
  }
}
