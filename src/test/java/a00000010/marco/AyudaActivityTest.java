/*
 * Drives the help screen in two ways. First it opens the screen from the start screen's help
 * button, checks which third of which picture each of its nine slots shows, and steps Next and
 * Repeat through three numbered steps with their sounds and row moves until the screen closes.
 * Then it checks the opening text for each stored language code. Time is advanced with
 * ViewFlipperActivityTest.espera, and played sounds are read through that class's shadow of the
 * shared SoundPool.
 */
package a00000010.marco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AyudaActivityTest {

	private static String texto(AyudaActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void helpFromStartScreenWalksThreeStepsThenCloses() {
		FlipAppActivity start = FlipAppActivityTest.controller().get();
		start.findViewById(R.id.botonidioma2).performClick();
		// The help button starts its activity after a short delay, so 80 ms are run before the
		// queued intent is read.
		ViewFlipperActivityTest.espera(80);
		AyudaActivity a = Robolectric.buildActivity(AyudaActivity.class,
				shadowOf(start).getNextStartedActivity()).setup().get();

		// Row r, slot s: third r of the picture that cargaImg3Filas puts there.
		int[][] slots = { { R.id.fli1img0, R.id.fli1img1, R.id.fli1img2 },
				{ R.id.fli2img0, R.id.fli2img1, R.id.fli2img2 }, { R.id.fli3img0, R.id.fli3img1, R.id.fli3img2 } };
		// Expected source picture per row and slot; row r's three slots each hold a different one
		// of three pictures.
		int[][] fotos = { { R.drawable.zebra, R.drawable.cuadradoverde, R.drawable.rocket },
				{ R.drawable.cuadradoverde, R.drawable.rocket, R.drawable.zebra },
				{ R.drawable.rocket, R.drawable.cuadradoverde, R.drawable.zebra } };
		for (int r = 0; r < 3; r++) {
			for (int s = 0; s < 3; s++) {
				// Each slot holds a bitmap cut out of a resource picture, and the shadow records
				// both the source bitmap and where the cut began.
				Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(slots[r][s])).getDrawable()).getBitmap();
				Bitmap foto = shadowOf(b).getCreatedFromBitmap();
				assertEquals(fotos[r][s], shadowOf(foto).getCreatedFromResId());
				// Row r's cut starts r thirds down the source; with a 300 px tall picture, row 2
				// starts at y 200.
				assertEquals(r * (foto.getHeight() / 3), shadowOf(b).getCreatedFromY());
			}
		}

		String intro = texto(a, R.id.descrip);
		// Repeat pressed before any Next must leave the intro text and play no step sound, even
		// after three seconds.
		a.findViewById(R.id.botonAyudaRepetir).performClick(); // nothing before the first Next
		ViewFlipperActivityTest.espera(3000);
		assertEquals(intro, texto(a, R.id.descrip));
		assertFalse(ViewFlipperActivityTest.sonidos().wasResourcePlayed(R.raw.cebraes));

		a.findViewById(R.id.botonAyudaSiguiente).performClick();
		assertTrue(texto(a, R.id.descrip).startsWith("1."));
		assertNotNull(a.findViewById(R.id.imagen5).getAnimation());
		ViewFlipperActivityTest.espera(300);
		// Step 1's sound plays once within 300 ms, and each Repeat plays it once more.
		assertEquals(1, ViewFlipperActivityTest.sonidos().getResourcePlaybacks(R.raw.cebraes).size());
		a.findViewById(R.id.botonAyudaRepetir).performClick();
		ViewFlipperActivityTest.espera(300);
		assertEquals(2, ViewFlipperActivityTest.sonidos().getResourcePlaybacks(R.raw.cebraes).size());

		a.findViewById(R.id.botonAyudaSiguiente).performClick();
		assertTrue(texto(a, R.id.descrip).startsWith("2."));
		ViewFlipperActivityTest.espera(2000);
		// Two seconds into step 2, the first row shows its third child, the second row its second,
		// and R.raw.zingpop has played twice.
		assertEquals(2, ((ViewFlipper) a.findViewById(R.id.flipper)).getDisplayedChild());
		assertEquals(1, ((ViewFlipper) a.findViewById(R.id.flipper2)).getDisplayedChild());
		assertEquals(2, ViewFlipperActivityTest.sonidos().getResourcePlaybacks(R.raw.zingpop).size());

		a.findViewById(R.id.botonAyudaSiguiente).performClick();
		assertTrue(texto(a, R.id.descrip).startsWith("3."));
		ViewFlipperActivityTest.espera(500);
		assertTrue(ViewFlipperActivityTest.sonidos().wasResourcePlayed(R.raw.chinguilingui1));
		// After step 3 the screen is still open; only the following Next finishes it.
		assertFalse(a.isFinishing());
		a.findViewById(R.id.botonAyudaSiguiente).performClick();
		assertTrue(a.isFinishing());
	}

	/**
	 * Stores the language code, then builds a fresh help activity and returns the intro text it
	 * set up on creation.
	 */
	private static String intro(String idioma) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("Idioma_pref", idioma).commit();
		return texto(Robolectric.buildActivity(AyudaActivity.class).setup().get(), R.id.descrip);
	}

	@Test
	public void introFollowsStoredLanguageAndIsSpanishOnFreshInstall() {
		// Built before any code is stored, so it shows the default intro, which must match the one
		// for code "1".
		String fresco = texto(Robolectric.buildActivity(AyudaActivity.class).setup().get(), R.id.descrip);
		assertTrue(fresco.startsWith("AYUDA:"));
		assertEquals(fresco, intro("1"));
		assertTrue(intro("2").startsWith("Használati"));
		String en = intro("3");
		assertTrue(en.startsWith("INSTRUCTIONS:\n 1.PRESS"));
		assertTrue(intro("5").startsWith("INSTRUCTIONS:\n 1. Appuyer"));
		// Codes 4 and 6 must give the same intro as code 3, while code 5 has its own.
		assertEquals(en, intro("4"));
		assertEquals(en, intro("6"));
	}
}
