/*
 * Follows the settings screen opened from the start screen's settings button. The screen shows the
 * stored name and language, or their defaults, as summaries, and updates them as new values are
 * picked. The chosen language then appears in three places: the start screen's flag when it
 * returns, the help screen's buttons, and a colours level's first word.
 */
package a00000010.marco;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreferenciasTest {

	private static String resumen(Preferencias p, String key) {
		return p.findPreference(key).getSummary().toString();
	}

	@Test
	public void settingsFromStartScreenShowDefaultsFollowChangesAndSetTheLanguage() {
		ActivityController<FlipAppActivity> inicio = FlipAppActivityTest.controller();
		FlipAppActivity start = inicio.get();
		start.findViewById(R.id.botonidioma4).performClick();
		// The settings button starts its activity after a delay, so 70 ms run before the queue is
		// read.
		ShadowLooper.idleMainLooper(70, TimeUnit.MILLISECONDS);
		Intent abre = shadowOf(start).getNextStartedActivity();
		// The start screen is paused and stopped so that restart and resume later follow the path
		// of returning from settings.
		inicio.pause().stop();
		Preferencias p = Robolectric.buildActivity(Preferencias.class, abre).setup().get();
		assertEquals("FlipApp Kid", resumen(p, "Nombre_pref"));
		assertEquals("Español", resumen(p, "Idioma_pref"));

		// Tap "Language", then "English" in its list once the dialog is laid out.
		shadowOf(p.getListView()).performItemClick(2);
		ShadowLooper.idleMainLooper();
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
		ShadowLooper.idleMainLooper();
		assertEquals("English", resumen(p, "Idioma_pref"));

		// Tap the name, write one, OK.
		shadowOf(p.getListView()).performItemClick(1);
		((EditTextPreference) p.findPreference("Nombre_pref")).getEditText().setText("Ana");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Ana", resumen(p, "Nombre_pref"));

		p.finish();
		inicio.restart().resume();
		ImageView flag = (ImageView) start.findViewById(R.id.botonidioma);
		assertEquals(R.drawable.uk, shadowOf(flag.getDrawable()).getCreatedFromResId());
		start.findViewById(R.id.botonidioma2).performClick();
		// The help button starts its activity after a delay, so 80 ms run before the queue is
		// read.
		ShadowLooper.idleMainLooper(80, TimeUnit.MILLISECONDS);
		AyudaActivity ayuda = Robolectric.buildActivity(AyudaActivity.class,
				shadowOf(start).getNextStartedActivity()).setup().get();
		assertEquals("Next", ((TextView) ayuda.findViewById(R.id.botonAyudaSiguiente)).getText().toString());
		// Called directly, this starts a colours level whose first word must now be in English.
		start.botonNivelColoresAP(null);
		ViewFlipperActivity nivel = Robolectric.buildActivity(ViewFlipperActivity.class,
				shadowOf(start).getNextStartedActivity()).setup().get();
		assertEquals("Red", ((TextView) nivel.findViewById(R.id.fli1txt0)).getText().toString());
	}
}
