/*
 * Tests the level screen, where up to three flipper rows of ten items move under swipes. Learning
 * levels move every row together and speak each item as it comes up. Quiz levels move one row,
 * speak a tapped item, and when a check finds the rows aligned, score a hit and take that column
 * out of every row. The helpers play without real gestures by calling onFling and onSingleTapUp
 * with made-up events placed in a row's band, and read row state straight from the activity's
 * fields. Time passes only when the main looper or the system clock is advanced.
 */
package a00000010.marco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewFlipperActivityTest {

	// Spoken items in item order, per category (colours, numbers, shapes, animals) and language 1..6.
	static final String[] VOCES = {
			"colorrojo colorverde colorazul coloramarillo colornaranja colormarron colorblanco colorgris colornegro colorvioleta",
			"colorpiroshu colorzoldhu colorkekhu colorsargahu colornarancsargahu colorbarnahu colorfeherhu colorszurkehu colorfeketehu colorlilahu",
			"colorreden colorgreenen colorblueen coloryellowen colororangeen colorbrownen colorwhiteen colorgrayen colorblacken colorpurpleen",
			"colorrotde colorgrunde colorblaude colorgelbde colororangede colorbraunde colorweissde colorgraude colorschwarzde colorlilade",
			"colorrougefr colorvertfr colorbleufr colorjaunefr colororangefr colormarronfr colorblancfr colorgrisfr colornoirfr colorvioletfr",
			"coloresrojoko coloresverdeko coloresazulko coloresamarilloko coloresnaranjako coloresmarronko coloresblancoko coloresgrisko coloresnegroko coloresvioletako",
			"unomirkies dosmirkies tresmirkies cuatromirkies cincomirkies seismirkies sietemirkies ochomirkies nuevemirkies diezmirkies",
			"egy ketto harom negy ot hat het nyolcs kilenc tiz",
			"eng_one eng_two eng_three eng_four eng_five eng_six eng_seven eng_eight eng_nine eng_ten",
			"ein zwei drei veir funf sechs sieben acht neun zehn",
			"unfr deuxfr troisfr quatrefr cinqfr sixfr septfr huitfr neuffr dixfr",
			"numerosunoko numerosdosko numerostresko numeroscuatroko numeroscincoko numerosseisko numerossieteko numerosochoko numerosnueveko numerosdiezko",
			"formaspuntoes formaslineaes formascirculoes formastrianguloes formascuadradoes formasrectanguloes formasromboes formaspentagonoes formasestrellaes formasespirales",
			"formasponthu formasvonalhu formaskorhu formasharomszoghu formasnegyszoghu formasteglalaphu formasrombuszhu formasotszoghu formascsillaghu formasspiralhu",
			"formapointen formalineen formacircleen formatriangleen formasquareen formarectangleen formadiamonden formapentagonen formastaren formaspiralen",
			"formaspunktde formasleinede formaskreisde formasdreieckde formasquadratde formasrechteckde formasrhombusde formasfunfeckde formassternde formasspiralede",
			"formaspointfr formaslignefr formascerclefr formastrianglefr formascarrefr formasrectanglefr formaslosangefr formaspentagonfr formasetoilefr formasspiralefr",
			"formaspuntoko formaslineako formascirculoko formastrianguloko formascuadradoko formasrectanguloko formasromboko formaspentagonoko formasestrellako formasespiralko",
			"hipopotamoes serpientees leones avestruzes cebraes jirafaes tortugaes elefantees gorilaes loroes",
			"vizilohu kigyohu oroszlanhu strucchu zebrahu zsirafhu teknoshu elefanthu gorillahu papagajhu",
			"animalhippopotamusen animalsnakeen animallionen animalostrichen animalzebraen animalgiraffeen animalturtleen animalelephanten animalgorillaen animalparroten",
			"animalnilpferdde animalschlangede animallowede animalstrausde animalzebrade animalgiraffede animaltortugade animalelefantde animalgorillade animalpapagajde",
			"animalhipopotamfr animalserpentfr animallionfr animalautruchefr animalzebrefr animalgirafefr animaltortuefr animalelefantfr animalgorillefr animalperrofr",
			"animaleshipopotamoko animalesserpienteko animalesleonko animalesavestruzko animalescebrako animalesjirafako animalestortugako animaleselefanteko animalesgorilako animalesloroko" };

	// Category of VOCES for each level type 0..4 (both number types speak the numbers).
	static final int[] CATEGORIA = { 0, 1, 1, 2, 3 };

	static int res(String tipo, String nombre) {
		// Looks a resource up by type and name in the app package; the result is 0 when there is
		// none.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(nombre, tipo, "a00000010.marco");
	}

	static int voz(int categoria, int idioma, int item) {
		return res("raw", VOCES[categoria * 6 + idioma - 1].split(" ")[item]);
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static ShadowSoundPool sonidos() {
		// The pool lives in a static field of SoundManager, read by reflection, so played sounds
		// build up across activities until clearPlayed.
		return shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundManager.class, "mSoundPool"));
	}

	/** Starts a level as the start screen's level button does. */
	static ViewFlipperActivity nivel(int idNivel, int idTipo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewFlipperActivity.class);
		intent.putExtra("idNivel", idNivel);
		intent.putExtra("idTipo", idTipo);
		return Robolectric.buildActivity(ViewFlipperActivity.class, intent).setup().get();
	}

	static void espera(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** Middle of row 1, 2 or 3's band, measured from the top of the window. */
	static float banda(ViewFlipperActivity a, int fila) {
		// Row heights come from the activity; with heights 100, 120 and 80, row 2's middle is at
		// 60 + 100 = 160.
		int[] h = { a.ALTURA_FILA1, a.ALTURA_FILA2, a.ALTURA_FILA3 };
		float y = h[fila - 1] / 2f;
		for (int i = 0; i < fila - 1; i++)
			y += h[i];
		return y;
	}

	static MotionEvent toque(float y) {
		// x stays at 200, so only y decides which row is hit.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, y, 0);
	}

	/** A swipe from (200, y) by dx, dy at five times that speed per second. */
	static void desliza(ViewFlipperActivity a, float y, float dx, float dy) {
		// Velocity is five times the distance: dx 150 gives 750 per second, while dx 4000 gives
		// 20000, the fast fling the tests expect to step a row twice.
		a.onFling(toque(y), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200 + dx, y + dy, 0), dx * 5, dy * 5);
	}

	static int[] valores(ViewFlipperActivity a, int fila) {
		// posValorN lists which item each slot of row N holds, and posFilaN is the slot now
		// displayed, so visible is the item in view.
		return fila == 1 ? a.posValor1 : fila == 2 ? a.posValor2 : a.posValor3;
	}

	static int pos(ViewFlipperActivity a, int fila) {
		return fila == 1 ? a.posFilaUno : fila == 2 ? a.posFilaDos : a.posFilaTres;
	}

	static int visible(ViewFlipperActivity a, int fila) {
		return valores(a, fila)[pos(a, fila)];
	}

	/** Swipes row fila left until it shows valor. */
	static void lleva(ViewFlipperActivity a, int fila, int valor) {
		// At most ten left swipes, enough to go once round a row of ten slots; the assert fails if
		// valor is no longer in the row.
		for (int i = 0; i < 10 && visible(a, fila) != valor; i++)
			desliza(a, banda(a, fila), -150, 0);
		assertEquals(valor, visible(a, fila));
	}

	static void alinea(ViewFlipperActivity a) {
		// Brings rows 2 up to N_FILAS_MODO to row 1's item, leaving row 3 alone in two-row levels.
		for (int fila = 2; fila <= a.N_FILAS_MODO; fila++)
			lleva(a, fila, visible(a, 1));
	}

	static ViewFlipper flipper(ViewFlipperActivity a, int fila) {
		return (ViewFlipper) a.findViewById(fila == 1 ? R.id.flipper : fila == 2 ? R.id.flipper2 : R.id.flipper3);
	}

	static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static boolean tiene(int[] valores, int valor) {
		for (int v : valores)
			if (v == valor)
				return true;
		return false;
	}

	static void verifica(ViewFlipperActivity a) {
		a.findViewById(R.id.botonverificar).performClick();
		// Runs 70 ms so the check's result is shown.
		espera(70);
	}

	/**
	 * Plays nine columns, aligns the tenth, lets every animation end, then sets the level's clock
	 * to exactly t ms (frames add a fixed few ms when the tenth check shows the star).
	 */
	static void casiTermina(ViewFlipperActivity a, long t) {
		// Each of the first nine rounds aligns the rows, then swipes row 1 down to check and waits
		// 500 ms for the column to leave; the tenth is only aligned, leaving the final check to
		// ultimo.
		for (int i = 0; i < 10; i++) {
			alinea(a);
			if (i < 9) {
				desliza(a, banda(a, 1), 0, 150);
				espera(500);
			}
		}
		espera(2000);
		// Advances the clock by what is still missing: if 20000 ms have passed since the
		// chronometer's base and t is 64000, it moves on 44000 ms.
		ShadowSystemClock.advanceBy(t - (SystemClock.elapsedRealtime() - a.cronometro.getBase()), TimeUnit.MILLISECONDS);
	}

	static AlertDialog ultimo(ViewFlipperActivity a) {
		// A downward swipe on row 1 checks the last column, and the end-of-level dialog becomes
		// the latest alert dialog.
		desliza(a, banda(a, 1), 0, 150);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The picture the flag button shows: its image, or else its background. */
	static int bandera(ViewFlipperActivity a) {
		ImageView flag = (ImageView) a.findViewById(R.id.botonidioma);
		return shadowOf(flag.getDrawable() != null ? flag.getDrawable() : flag.getBackground()).getCreatedFromResId();
	}

	/** Opens the flag's popup and picks entry n (Spanish, Hungarian, English, French, German, Korean). */
	static void elige(ViewFlipperActivity a, int n) {
		a.findViewById(R.id.botonidioma).performClick();
		// The popup is taken as the application's latest popup window; it must list six entries
		// and close after the pick.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup lista = (ViewGroup) popup.getContentView();
		assertEquals(6, lista.getChildCount());
		lista.getChildAt(n).performClick();
		assertFalse(popup.isShowing());
		espera(50);
	}

	@Test
	public void learningLevelsShowItemsInOrderAndSwipeAllRowsTogether() {
		// Language 3 is stored, so the words and voices checked are language 3's.
		prefs().edit().putString("Idioma_pref", "3").commit();
		// level, type, row 1 words, sound category, row 2 (words array, picture names or nothing)
		Object[][] niveles = {
				{ 1, 0, R.array.colores_en, 0, "rojo verde azul amarillo1 naranja marron blanco gris negro violeta" },
				{ 7, 2, R.array.numeros, 1, null }, { 8, 2, R.array.numeros, 1, null },
				{ 9, 2, R.array.numeros, 1, R.array.numeros_en },
				{ 13, 3, R.array.formas_en, 2, "formaspunto formaslinea formascirculo formastriangulo formascuadrado formasrectangulo formasrombo formaspentagono formasestrella formasespiral" },
				{ 19, 4, R.array.animales_en, 3, "hipopotamo serpiente leon avestruz zebra jirafa tortuga elefante gorila loro" },
				{ 5, 0, R.array.numeros, 1, null } };
		for (Object[] n : niveles) {
			ViewFlipperActivity a = nivel((Integer) n[0], (Integer) n[1]);
			assertEquals(View.GONE, a.findViewById(R.id.botonverificar).getVisibility());
			assertEquals(View.GONE, a.findViewById(R.id.bloquetiemposcore).getVisibility());
			String[] palabras = a.getResources().getStringArray((Integer) n[2]);
			ViewFlipper f1 = flipper(a, 1), f2 = flipper(a, 2);
			for (int i = 0; i < 10; i++) {
				assertEquals(palabras[i], ((TextView) f1.getChildAt(i)).getText().toString());
				// The type of entry 4 decides the check: an array id compares words, a string of
				// names compares pictures, and null checks no second row.
				if (n[4] instanceof Integer)
					assertEquals(a.getResources().getStringArray((Integer) n[4])[i], ((TextView) f2.getChildAt(i)).getText().toString());
				if (n[4] instanceof String)
					assertEquals(res("drawable", ((String) n[4]).split(" ")[i]),
							shadowOf(((ImageView) f2.getChildAt(i)).getDrawable()).getCreatedFromResId());
			}
			// right from the first item wraps to the last, left wraps back; every row follows
			for (int item : new int[] { 9, 0 }) {
				sonidos().clearPlayed();
				// A right swipe from item 0 wraps to 9 and a left swipe from 9 wraps back to 0,
				// and each time the voice of the new item plays.
				desliza(a, banda(a, 1), item == 9 ? 150 : -150, 0);
				assertEquals(item, a.posFilaUno);
				assertEquals(item, f1.getDisplayedChild());
				// findViewById gives null when the layout has no second flipper.
				if (f2 != null)
					assertEquals(item, f2.getDisplayedChild());
				assertTrue(sonidos().wasResourcePlayed(voz((Integer) n[3], 3, item)));
			}
		}
	}

	@Test
	public void quizLevelsMoveOneRowSayTheTappedItemAndCheckTheColumn() {
		int[] textos = { R.array.colores_es, R.array.numeros, R.array.numeros, R.array.formas_es, R.array.animales_es };
		// level, type, rows
		int[][] niveles = { { 4, 0, 2 }, { 10, 2, 2 }, { 11, 2, 2 }, { 16, 3, 2 }, { 22, 4, 2 }, { 12, 2, 3 },
				{ 6, 0, 3 }, { 17, 3, 3 }, { 23, 4, 3 } };
		int barajadas = 0;
		for (int[] n : niveles) {
			ViewFlipperActivity a = nivel(n[0], n[1]);
			int filas = n[2];
			assertEquals(filas, a.N_FILAS_MODO);
			// Counts the levels whose first two rows start in different orders.
			barajadas += Arrays.equals(a.posValor1, a.posValor2) ? 0 : 1;
			// A left swipe in the last row's band moves only that row, to slot 1; every other row
			// stays at slot 0.
			desliza(a, banda(a, filas), -150, 0);
			for (int f = 1; f <= filas; f++) {
				assertEquals(f == filas ? 1 : 0, pos(a, f));
				assertEquals(f == filas ? 1 : 0, flipper(a, f).getDisplayedChild());
				sonidos().clearPlayed();
				a.onSingleTapUp(toque(banda(a, f)));
				// No language is stored in this test, so the tapped item is spoken in language 1.
				assertTrue(sonidos().wasResourcePlayed(voz(CATEGORIA[n[1]], 1, visible(a, f))));
			}
			View fila1 = flipper(a, 1).getCurrentView();
			if (fila1 instanceof TextView)
				assertEquals(a.getResources().getStringArray(textos[n[1]])[visible(a, 1)], ((TextView) fila1).getText());
			// a misaligned column: the cross and the miss sound, nothing removed
			if (visible(a, 2) == visible(a, 1))
				desliza(a, banda(a, 2), -150, 0);
			sonidos().clearPlayed();
			verifica(a);
			assertEquals(View.VISIBLE, a.findViewById(R.id.imagenko).getVisibility());
			assertTrue(sonidos().wasResourcePlayed(R.raw.cork));
			assertEquals(10, a.N_POSICIONES);
			// an aligned column: the star, the score, the hit sound, then the column leaves every row
			alinea(a);
			int valor = visible(a, 1);
			sonidos().clearPlayed();
			// An upward swipe on row 1 checks the column too, with no button press.
			desliza(a, banda(a, 1), 0, -150);
			assertEquals(View.VISIBLE, a.findViewById(R.id.imagenok).getVisibility());
			assertEquals(" 1/10 ", texto(a.findViewById(R.id.contenedor), R.id.textoNAciertos));
			assertTrue(sonidos().wasResourcePlayed(R.raw.chinguilingui1));
			espera(500);
			// After 500 ms the column is gone: N_POSICIONES drops to 9 and every row keeps 9
			// children without the value.
			assertEquals(9, a.N_POSICIONES);
			for (int f = 1; f <= filas; f++) {
				assertEquals(9, flipper(a, f).getChildCount());
				assertFalse(tiene(valores(a, f), valor));
			}
		}
		// rows come shuffled (two rows can match by chance, nine levels' worth cannot)
		assertTrue(barajadas > 0);
	}

	@Test
	public void levelEndShowsNameAndTimeAndKeepsTheBestRecord() {
		prefs().edit().putString("Nombre_pref", "Ana").commit();
		ViewFlipperActivity a = nivel(4, 0);
		casiTermina(a, 64000);
		AlertDialog fin = ultimo(a);
		// The chronometer must have stopped once the dialog shows; its private started flag is
		// read by reflection.
		assertFalse((Boolean) ReflectionHelpers.getField(a.cronometro, "mStarted"));
		assertEquals("New Record!!!", shadowOf(fin).getTitle());
		View v = shadowOf(fin).getView();
		assertNotNull(v.findViewById(R.id.dialogofinnivel));
		assertEquals("Ana", texto(v, R.id.dialogoFila0));
		// 64000 ms is shown as 00:01:04.
		assertEquals("00:01:04", texto(v, R.id.dialogoFila2));
		long record = prefs().getLong("record1_nivel_4", 0);
		// The stored time may exceed 64000 by the frames the last check takes, which must stay
		// under 500 ms.
		assertTrue(record >= 64000 && record < 64500);
		assertEquals("Ana", prefs().getString("recordman1_nivel_4", null));
		fin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's effect runs once the looper is idled, and it finishes the level.
		espera(0);
		assertTrue(a.isFinishing());
		// slower the second time: the record stays and is shown
		a = nivel(4, 0);
		casiTermina(a, 124000);
		fin = ultimo(a);
		assertEquals("Well done!!!", shadowOf(fin).getTitle());
		v = shadowOf(fin).getView();
		assertNull(v.findViewById(R.id.dialogofinnivel));
		assertEquals("00:02:04", texto(v, R.id.dialogoFila2));
		// The non-record dialog drops the record row and shows the kept time with its holder
		// instead.
		assertEquals("00:01:04 (Ana)", texto(v, R.id.dialogoFila4));
		assertEquals(record, prefs().getLong("record1_nivel_4", 0));
	}

	@Test
	public void flagPopupChangesTheLanguageInThreeWays() {
		// picture pieces: only the sounds follow the language
		ViewFlipperActivity a = nivel(6, 0);
		// Entry 2 selects code 3; in level 6 only the voices and flag change and the level keeps
		// running.
		elige(a, 2);
		assertEquals(3, a.IDIOMA);
		assertEquals(R.drawable.uk, bandera(a));
		a.onSingleTapUp(toque(banda(a, 1)));
		assertTrue(sonidos().wasResourcePlayed(voz(0, 3, visible(a, 1))));
		assertFalse(a.isFinishing());
		// numbers AP0: the sounds follow and the current item is said
		a = nivel(7, 2);
		// Row 1 is first moved to item 1, so picking entry 3 (code 5) must say item 1 in language
		// 5 at once while storing nothing.
		desliza(a, banda(a, 1), -150, 0);
		elige(a, 3);
		assertTrue(sonidos().wasResourcePlayed(voz(1, 5, 1)));
		assertFalse(a.isFinishing());
		assertNull(prefs().getString("Idioma_pref", null));
		// other levels: the language is stored and the same level starts again in it
		a = nivel(1, 0);
		// Entry 4 stores code 4, shows the change indicator, finishes the level and queues the
		// same level and type again.
		elige(a, 4);
		assertEquals("4", prefs().getString("Idioma_pref", null));
		assertEquals(View.VISIBLE, a.findViewById(R.id.cambioidioma2).getVisibility());
		assertTrue(a.isFinishing());
		Intent otra = shadowOf(a).getNextStartedActivity();
		assertEquals(ViewFlipperActivity.class.getName(), otra.getComponent().getClassName());
		assertEquals(1, otra.getIntExtra("idNivel", 0));
		assertEquals(0, otra.getIntExtra("idTipo", -1));
		a = Robolectric.buildActivity(ViewFlipperActivity.class, otra).setup().get();
		assertEquals("Rot", texto(a.findViewById(R.id.contenedor), R.id.fli1txt0));
		assertEquals(R.drawable.germany, bandera(a));
		// The restarted level speaks its first item in the new language as it starts.
		assertTrue(sonidos().wasResourcePlayed(R.raw.colorrotde));
	}

	@Test
	public void levelMenuShowsAboutAndExits() {
		ViewFlipperActivity a = nivel(4, 0);
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		assertEquals("About", menu.findItem(a.MENU_ABOUT).getTitle());
		assertEquals("Exit", menu.findItem(a.MENU_CERRAR).getTitle());
		assertTrue(shadowOf(a).clickMenuItem(a.MENU_ABOUT));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", shadowOf(about).getTitle());
		assertTrue(about.isShowing());
		about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		espera(0);
		assertFalse(about.isShowing());
		assertFalse(a.isFinishing());
		shadowOf(a).clickMenuItem(a.MENU_CERRAR);
		assertTrue(a.isFinishing());
	}

	@Test
	public void eachLevelTypeAndLanguageSpeaksItsTenItemsInOrder() {
		// Sounds are set up without any activity, then loaded for every type and language in turn.
		SoundManager.initSounds(RuntimeEnvironment.getApplication());
		for (int tipo = 0; tipo < 5; tipo++)
			for (int idioma = 1; idioma <= 6; idioma++) {
				SoundManager.loadSoundsNivelIdioma(tipo, idioma);
				for (int item = 0; item < 10; item++) {
					sonidos().clearPlayed();
					// The item voices sit at sound ids 11 to 20, so item 3 plays id 14.
					SoundManager.playSound(11 + item, 1f);
					assertTrue(tipo + "/" + idioma + "/" + item, sonidos().wasResourcePlayed(voz(CATEGORIA[tipo], idioma, item)));
				}
			}
	}

	// Rules the play rests on

	@Test
	public void aHitNeedsRowsOneAndTwoInTwoRowModeAndAllThreeInThreeRowMode() {
		// two rows: row 3's counter (a swipe below row 2 moves it) is not looked at
		ViewFlipperActivity a = nivel(4, 0);
		alinea(a);
		// Row 3 is kept off row 1's value, so the hit proves row 3 is not checked when there are
		// two rows.
		if (visible(a, 3) == visible(a, 1))
			desliza(a, banda(a, 3), -150, 0);
		verifica(a);
		assertEquals(1, a.N_ACIERTOS);
		// three rows: rows 1 and 2 aligned with row 3 off is a miss, all three a hit
		a = nivel(12, 2);
		// In the three-row level only row 2 is aligned first, which must count as a miss.
		lleva(a, 2, visible(a, 1));
		if (visible(a, 3) == visible(a, 1))
			desliza(a, banda(a, 3), -150, 0);
		verifica(a);
		assertEquals(0, a.N_ACIERTOS);
		assertEquals(View.VISIBLE, a.findViewById(R.id.imagenko).getVisibility());
		lleva(a, 3, visible(a, 1));
		verifica(a);
		assertEquals(1, a.N_ACIERTOS);
	}

	@Test
	public void rowsWrapAroundAndLosingTheLastSlotKeepsTheRowInRange() {
		ViewFlipperActivity a = nivel(4, 0);
		// A right swipe from slot 0 wraps to 9, and row 2 stays at 0 because a quiz level moves
		// only the swiped row.
		desliza(a, banda(a, 1), 150, 0);
		assertEquals(9, a.posFilaUno);
		assertEquals(9, flipper(a, 1).getDisplayedChild());
		assertEquals(0, a.posFilaDos);
		desliza(a, banda(a, 1), -150, 0);
		assertEquals(0, a.posFilaUno);
		desliza(a, banda(a, 1), 150, 0);
		// the column at row 1's last slot goes
		alinea(a);
		int valor = visible(a, 1);
		desliza(a, banda(a, 1), 0, 150);
		espera(500);
		assertEquals(9, a.N_POSICIONES);
		// With the column at the last slot removed, row 1's position falls to the new last slot,
		// 8.
		assertEquals(8, a.posFilaUno);
		assertEquals(9, a.posValor1.length);
		assertFalse(tiene(a.posValor1, valor));
		// the row's views keep following its values, and it wraps at its new end
		String[] colores = a.getResources().getStringArray(R.array.colores_es);
		// The remaining views must still show the items posValor1 lists, in the same order.
		for (int i = 0; i < 9; i++)
			assertEquals(colores[a.posValor1[i]], ((TextView) flipper(a, 1).getChildAt(i)).getText());
		desliza(a, banda(a, 1), -150, 0);
		assertEquals(0, a.posFilaUno);
		desliza(a, banda(a, 1), 150, 0);
		assertEquals(8, a.posFilaUno);
		// a fast fling steps the row and its counter twice, across the wrap too
		a = nivel(4, 0);
		// A fast right fling from slot 0 steps twice, 0 to 9 to 8; two fast left flings then go 8,
		// 9, 0, 1, 2.
		desliza(a, banda(a, 1), 4000, 0);
		assertEquals(8, a.posFilaUno);
		assertEquals(8, flipper(a, 1).getDisplayedChild());
		desliza(a, banda(a, 1), -4000, 0);
		desliza(a, banda(a, 1), -4000, 0);
		assertEquals(2, a.posFilaUno);
		assertEquals(2, flipper(a, 1).getDisplayedChild());
		// and every row in learning mode
		a = nivel(9, 2);
		desliza(a, banda(a, 1), 4000, 0);
		// In learning level 9, row 2 follows row 1's double step.
		assertEquals(8, a.posFilaDos);
		assertEquals(8, flipper(a, 2).getDisplayedChild());
	}

	@Test
	public void whileTheStarShowsTheMatchedColumnCountsOnceAndStaysPut() {
		ViewFlipperActivity a = nivel(12, 2);
		alinea(a);
		int valor = visible(a, 1);
		// checked by a swipe, then again by a swipe and the button, and row 1 swiped, before the
		// column leaves
		desliza(a, banda(a, 1), 0, 150);
		desliza(a, banda(a, 1), 0, 150);
		desliza(a, banda(a, 1), -150, 0);
		verifica(a);
		espera(500);
		assertEquals(1, a.N_ACIERTOS);
		assertEquals(9, a.N_POSICIONES);
		for (int f = 1; f <= 3; f++)
			assertFalse(tiene(valores(a, f), valor));
	}

	@Test
	public void aRecordNeedsAStrictlyLowerTime() {
		// picture pieces, played to the end three times
		ViewFlipperActivity a = nivel(6, 0);
		// Level 6 is played to the end three times: an equal time keeps the record and its holder,
		// and one millisecond less replaces both.
		casiTermina(a, 64000);
		assertEquals("New Record!!!", shadowOf(ultimo(a)).getTitle());
		long record = prefs().getLong("record1_nivel_6", 0);
		prefs().edit().putString("Nombre_pref", "Eva").commit();
		a = nivel(6, 0);
		casiTermina(a, 64000);
		assertEquals("Well done!!!", shadowOf(ultimo(a)).getTitle());
		assertEquals(record, prefs().getLong("record1_nivel_6", 0));
		// The holder from the first run stays, even though another player name is now stored.
		assertEquals("Pru", prefs().getString("recordman1_nivel_6", null));
		a = nivel(6, 0);
		casiTermina(a, 63999);
		assertEquals("New Record!!!", shadowOf(ultimo(a)).getTitle());
		// The new record is exactly one millisecond below the old one, because both runs set the
		// clock the same way.
		assertEquals(record - 1, prefs().getLong("record1_nivel_6", 0));
		assertEquals("Eva", prefs().getString("recordman1_nivel_6", null));
	}
}
