/*
 * Exercises the end-of-game screen, which receives the elapsed time in milliseconds along with the
 * level and type. It compares that time with the best time stored for the level and either
 * announces a new record, saving the time and the player's name, or shows the current record. The
 * keys carry the level number, so level 13 writes record1_nivel_13 and recordman1_nivel_13.
 * Preferences persist across the activities built in one test, which lets a later run see an
 * earlier record.
 */
package a00000010.marco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FinPartidaTest {

	/**
	 * Stores the player name the end screen reads, and returns the same preferences for checking
	 * what it writes.
	 */
	private static SharedPreferences prefs(String jugador) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		p.edit().putString("Nombre_pref", jugador).commit();
		return p;
	}

	private static ActivityController<FinPartida> fin(long ms) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), FinPartida.class)
				.putExtra("idTiempoPartida", ms).putExtra("idNivel", 13).putExtra("idTipo", 3);
		// Set up at once, so the record has already been compared and stored by the time this
		// returns.
		return Robolectric.buildActivity(FinPartida.class, in).setup();
	}

	private static String texto(FinPartida f) {
		return ((TextView) f.findViewById(R.id.textofinpartida2)).getText().toString();
	}

	@Test
	public void firstFinishIsARecordWithStarsReplayRestartsLevelNextCloses() {
		SharedPreferences p = prefs("Ana");
		ActivityController<FinPartida> c = fin(75500);
		FinPartida f = c.get();
		// 75500 ms is shown as 0:1:15: no hours, one minute and fifteen seconds, with the half
		// second dropped.
		assertEquals("New Record!!!\nAna you did it in:\n0:1:15", texto(f));
		assertEquals(75500, p.getLong("record1_nivel_13", 0));
		assertEquals("Ana", p.getString("recordman1_nivel_13", null));
		for (int id : new int[] { R.id.imagenStar, R.id.imagenStar2, R.id.imagenStar3 }) {
			assertEquals(View.VISIBLE, f.findViewById(id).getVisibility());
		}
		((ViewGroup) f.findViewById(R.id.contenedor)).getChildAt(2).performClick(); // Replay
		Intent nivel = shadowOf(f).getNextStartedActivity();
		assertEquals(ViewFlipperActivity.class.getName(), nivel.getComponent().getClassName());
		assertEquals(13, nivel.getIntExtra("idNivel", 0));
		assertEquals(3, nivel.getIntExtra("idTipo", 0));
		assertTrue(f.isFinishing());
		c.pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		FinPartida g = fin(80000).get();
		((ViewGroup) g.findViewById(R.id.contenedor)).getChildAt(3).performClick(); // Next
		assertTrue(g.isFinishing());
		// Next only closes the screen; it starts no level.
		assertNull(shadowOf(g).getNextStartedActivity());
	}

	@Test
	public void onlyAStrictlyLowerTimeIsANewRecord() {
		prefs("Ana");
		fin(75500);
		SharedPreferences p = prefs("Bea");
		// A second player with an equal time gets the non-record text showing the existing record,
		// and the stored holder stays the same.
		assertEquals("Bea you did it in: 0:1:15\nCurrent record:\nAna...0:1:15", texto(fin(75500).get()));
		assertEquals("Ana", p.getString("recordman1_nivel_13", null));
		// One millisecond less is enough to take the record, and both the time and the name are
		// replaced.
		assertTrue(texto(fin(75499).get()).startsWith("New Record!!!\nBea"));
		assertEquals(75499, p.getLong("record1_nivel_13", 0));
		assertEquals("Bea", p.getString("recordman1_nivel_13", null));
	}
}
