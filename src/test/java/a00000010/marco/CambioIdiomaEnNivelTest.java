/*
 * Checks the language-switch screen, which is started with a level, a type and a language code.
 * During setup it stores the code as the language preference, finishes at once, and starts the
 * level screen with the same level and type. The last step shows that this level screen then reads
 * its first-row text in the stored language.
 */
package a00000010.marco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CambioIdiomaEnNivelTest {

	@Test
	public void storesLanguageRestartsSameLevelInItAndCloses() {
		Context app = RuntimeEnvironment.getApplication();
		Intent in = new Intent(app, CambioIdiomaEnNivel.class)
				.putExtra("idNivel", 13).putExtra("idTipo", 3).putExtra("idIDIOMA", 4);
		ActivityController<CambioIdiomaEnNivel> c = Robolectric.buildActivity(CambioIdiomaEnNivel.class, in).setup();
		CambioIdiomaEnNivel a = c.get();
		// The language code arrives as an int extra but is stored as its decimal string.
		assertEquals("4", PreferenceManager.getDefaultSharedPreferences(app).getString("Idioma_pref", null));
		assertTrue(a.isFinishing());
		Intent nivel = shadowOf(a).getNextStartedActivity();
		c.pause().stop().destroy();
		// Once the activity is destroyed, the last dialog it created must no longer be showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(ViewFlipperActivity.class.getName(), nivel.getComponent().getClassName());
		assertEquals(13, nivel.getIntExtra("idNivel", 0));
		assertEquals(3, nivel.getIntExtra("idTipo", 0));
		// Built from the very intent the switch screen queued, so it shows the level as the user
		// would see it next.
		ViewFlipperActivity v = Robolectric.buildActivity(ViewFlipperActivity.class, nivel).setup().get();
		assertEquals("Punkt", ((TextView) v.findViewById(R.id.fli1txt0)).getText().toString());
	}
}
