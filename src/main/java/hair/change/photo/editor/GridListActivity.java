/*
 * Lets the user choose one overlay image from five categories, each listed from the asset folder
 * of the same name. onCreate reads the five folder listings and shows d_beard first. Each category
 * button swaps the grid adapter, stores a numeric code in both selectedCategory and Utils.Joseph,
 * and marks its own icon as pressed. Tapping a cell stores that file name in the Utils field for
 * the current category, sets RESULT_OK and finishes, so the caller reads the choice from Utils
 * rather than from an Intent. The hair button also loads and shows an interstitial ad.
 */
package hair.change.photo.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class GridListActivity extends Activity {

  GridView facegride;
  String[] hairstring;
  String[] mustachestring;
  String[] tattoostring;
  String[] eyewearstring;

  String[] d_beardstring;

  FrameLayout framlayout;

  ImageView hair, mustache, tattoos, eyewear, back, d_beard;
  /**
   * Category codes: 4 beard, 9 hair, 10 tattoos, 11 mustache, 15 eyewear. The item click uses this
   * code to pick both the array and the Utils field.
   */
  int selectedCategory;
  InterstitialAd intrestialad;

  int intRendo = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_face_grid);
    TextView txt = (TextView) findViewById(R.id.textView142);
    framlayout = (FrameLayout) findViewById(R.id.fl_Editor);

    d_beard = (ImageView) findViewById(R.id.d_beard);
    hair = (ImageView) findViewById(R.id.hair);
    tattoos = (ImageView) findViewById(R.id.tattoos);
    mustache = (ImageView) findViewById(R.id.mustache);
    eyewear = (ImageView) findViewById(R.id.eyewear);

    // Each button resets the other four icons to their plain drawables and sets its own to the
    // pressed one, so only the current category looks pressed.
    d_beard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The array is read at tap time, after onCreate has loaded it below.
        FAdapter adpt = new FAdapter(getApplicationContext(), new ArrayList<String>(Arrays.asList(d_beardstring)));
        facegride.setAdapter(adpt);
        selectedCategory = 4;
        Utils.Joseph = 4;
        d_beard.setImageResource(R.drawable.beard_pressed);
        hair.setImageResource(R.drawable.hair);
        tattoos.setImageResource(R.drawable.tatto);
        mustache.setImageResource(R.drawable.mustache);
        eyewear.setImageResource(R.drawable.googles);
      }
    });
    hair.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Every tap on hair requests and shows a fresh interstitial; the other categories show
        // none.
        admethod();
        FAdapter adpt = new FAdapter(getApplicationContext(), new ArrayList<String>(Arrays.asList(hairstring)));
        facegride.setAdapter(adpt);
        selectedCategory = 9;
        Utils.Joseph = 9;
        d_beard.setImageResource(R.drawable.beard);
        hair.setImageResource(R.drawable.hair_pressed);
        tattoos.setImageResource(R.drawable.tatto);
        mustache.setImageResource(R.drawable.mustache);
        eyewear.setImageResource(R.drawable.googles);
      }
    });
    tattoos.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FAdapter adpt = new FAdapter(getApplicationContext(), new ArrayList<String>(Arrays.asList(tattoostring)));
        facegride.setAdapter(adpt);
        selectedCategory = 10;
        Utils.Joseph = 10;
        d_beard.setImageResource(R.drawable.beard);
        hair.setImageResource(R.drawable.hair);
        tattoos.setImageResource(R.drawable.tatto_pressed);
        mustache.setImageResource(R.drawable.mustache);
        eyewear.setImageResource(R.drawable.googles);
      }
    });
    mustache.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FAdapter adpt = new FAdapter(getApplicationContext(), new ArrayList<String>(Arrays.asList(mustachestring)));
        facegride.setAdapter(adpt);
        selectedCategory = 11;
        Utils.Joseph = 11;
        d_beard.setImageResource(R.drawable.beard);
        hair.setImageResource(R.drawable.hair);
        tattoos.setImageResource(R.drawable.tatto);
        mustache.setImageResource(R.drawable.mustach_pressed);
        eyewear.setImageResource(R.drawable.googles);
      }
    });
    eyewear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FAdapter adpt = new FAdapter(getApplicationContext(), new ArrayList<String>(Arrays.asList(eyewearstring)));
        facegride.setAdapter(adpt);
        selectedCategory = 15;
        Utils.Joseph = 15;
        d_beard.setImageResource(R.drawable.beard);
        hair.setImageResource(R.drawable.hair);
        tattoos.setImageResource(R.drawable.tatto);
        mustache.setImageResource(R.drawable.mustache);
        eyewear.setImageResource(R.drawable.googles_pressed);
      }
    });

    // Must run before facegride is used further down.
    FindViews();

    // Each array keeps the order AssetManager.list returns, and grid positions index straight into
    // it.
    try {
      d_beardstring = getImage("d_beard");
      hairstring = getImage("hair");
      tattoostring = getImage("tattoos");
      mustachestring = getImage("mustache");
      eyewearstring = getImage("eyewear");

    } catch (IOException e) {
      e.printStackTrace();
    }

      /* beards are shown first */
    FAdapter adpt = new FAdapter(getApplicationContext(), new ArrayList<String>(Arrays.asList(d_beardstring)));
    facegride.setAdapter(adpt);
    selectedCategory = 4;
    Utils.Joseph = 4;

    // The adapter was built from the current category's array, so position indexes that same
    // array. For example, code 9 with position 2 stores hairstring[2].
    facegride.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (selectedCategory == 4) {
          Utils.SelectedD_beard = d_beardstring[position];
        }

        if (selectedCategory == 9) {
          Utils.SelectedHair = hairstring[position];
        }

        if (selectedCategory == 10) {
          Utils.SelectedTattoos = tattoostring[position];
        }

        if (selectedCategory == 11) {
          Utils.SelectedMustache = mustachestring[position];
        }

        if (selectedCategory == 15) {
          Utils.SelectedChasma = eyewearstring[position];
        }

        // Only the result code goes back; the chosen name is already in Utils.
        setResult(RESULT_OK);
        finish();
      }
    });

  }

  /**
   * Builds a new InterstitialAd on each call and shows it as soon as it finishes loading.
   */
  public void admethod() {
    intrestialad = new InterstitialAd(this);
    intrestialad.setAdUnitId(getResources().getString(R.string.interestial_add));
    AdRequest adRequest1 = new AdRequest.Builder().build();
    intrestialad.loadAd(adRequest1);
    intrestialad.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        // Confirms the ad is ready before show().
        if (intrestialad.isLoaded()) {
          intrestialad.show();
        }
      }

      @Override
      public void onAdClosed() {
        super.onAdClosed();
      }
    });
  }

  private void FindViews() {
    facegride = (GridView) findViewById(R.id.faceGrid);

    back = (ImageView) findViewById(R.id.Back);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

  }

  /**
   * Default handling finishes without setResult, so the caller gets RESULT_CANCELED and the Utils
   * selections stay unchanged.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Returns bare file names inside the asset folder, not full paths; an empty folder gives an
   * empty array.
   */
  private String[] getImage(String folderName) throws IOException {
    return getAssets().list(folderName);
  }
}
