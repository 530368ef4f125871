package a00000010.marco;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlipAppActivityTest {

	private FlipAppActivity arranca() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("a00000010.marco");
		return (FlipAppActivity) Robolectric.buildActivity(FlipAppActivity.class, launch).setup().get();
	}

	private int bandera(FlipAppActivity activity) {
		ImageView flag = (ImageView) activity.findViewById(R.id.botonidioma);
		return shadowOf(flag.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launcherShowsTheStoredLanguagesFlag() {
		assertEquals(R.drawable.spain, bandera(arranca()));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("Idioma_pref", "3").commit();
		assertEquals(R.drawable.uk, bandera(arranca()));
	}
}
