/*
 * Tests the start screen, launched from the manifest's launch intent. It covers the language flag,
 * the cookie consent dialog that must be accepted before the ad loads, the four category headers
 * and their level buttons, the settings, help and exit buttons, and the options menu with its
 * rate, recommend, more-apps and about dialogs. Started activities are read from Robolectric's
 * queue after each click. Some buttons start their activity only after a delay, so pulsa lets
 * main-looper time pass first. Preferences persist within one test, so the consent stored in one
 * step changes the next launch.
 */
package a00000010.marco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FlipAppActivityTest {

	/**
	 * The default preferences of the test application, the same store the screens under test read
	 * and write.
	 */
	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** The launcher activity, started from the manifest's launch intent. */
	static ActivityController<FlipAppActivity> controller() {
		// Package-visible so other test classes can enter their screens the way a user does from
		// the start screen.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("a00000010.marco");
		return Robolectric.buildActivity(FlipAppActivity.class, launch).setup();
	}

	private FlipAppActivity arranca() {
		return controller().get();
	}

	private int bandera(FlipAppActivity activity) {
		ImageView flag = (ImageView) activity.findViewById(R.id.botonidioma);
		// The flag picture is identified by the drawable resource it was created from.
		return shadowOf(flag.getDrawable()).getCreatedFromResId();
	}

	private Intent pulsa(FlipAppActivity activity, View view, long ms) {
		// Clicks, runs ms of main-looper time so delayed starts can happen, then takes the next
		// started intent, or null if none was started.
		view.performClick();
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
		return shadowOf(activity).getNextStartedActivity();
	}

	private String destino(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** The views of a dialog's layout that carry an onClick, in layout order. */
	private View boton(Dialog dialog, int root, int n) {
		// Only children with click listeners are counted, and n is decremented after each one is
		// compared, so n 0 returns the first clickable child and n 1 the second; null when there
		// are fewer.
		ViewGroup layout = (ViewGroup) dialog.findViewById(root);
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i).hasOnClickListeners() && n-- == 0)
				return layout.getChildAt(i);
		return null;
	}

	private Intent elegido(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// A chooser carries the intent it offers in EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void launcherShowsTheStoredLanguagesFlagAndFollowsItOnResume() {
		ActivityController<FlipAppActivity> controller = controller();
		assertEquals(R.drawable.spain, bandera(controller.get()));
		prefs.edit().putString("Idioma_pref", "3").commit();
		controller.pause().resume();
		assertEquals(R.drawable.uk, bandera(controller.get()));
		prefs.edit().putString("Idioma_pref", "6").commit();
		assertEquals(R.drawable.koreasur, bandera(arranca()));
	}

	@Test
	public void cookieConsentComesBeforeAnyAd() {
		FlipAppActivity activity = arranca();
		AdView ad = (AdView) activity.findViewById(R.id.adView);
		// The consent dialog is up at launch and the ad has not requested anything yet.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNull(ad.getRequest());

		// More info opens a view intent for the cookie-info address but leaves the dialog up and
		// the ad still idle.
		Intent info = pulsa(activity, dialog.findViewById(R.id.boton_dialogo_masinfo), 0);
		assertEquals(Intent.ACTION_VIEW, info.getAction());
		assertEquals(activity.getString(R.string.url_masinfo_cookies), info.getDataString());
		assertTrue(dialog.isShowing());
		assertNull(ad.getRequest());

		// Accepting closes the dialog, loads the ad and stores the consent flag.
		dialog.findViewById(R.id.boton_dialogo_aceptar).performClick();
		assertFalse(dialog.isShowing());
		assertNotNull(ad.getRequest());
		assertTrue(prefs.getBoolean("FLAG_ACEPTACION_POLITICA_COOKIES", false));

		FlipAppActivity again = arranca();
		// The second launch creates no new dialog, so the latest is still the first one, and the
		// ad loads straight away.
		assertEquals(dialog, ShadowDialog.getLatestDialog());
		assertNotNull(((AdView) again.findViewById(R.id.adView)).getRequest());
	}

	@Test
	public void categoryHeadersShowOnlyTheirPanel() {
		FlipAppActivity activity = arranca();
		int[] paneles = { R.id.nivelesColores, R.id.nivelesNumeros, R.id.nivelesFormas, R.id.nivelesAnimales };
		int[] cabeceras = { R.id.botoncolores, R.id.botonnumeros, R.id.botonformas, R.id.botonanimales };
		for (int c = 0; c < cabeceras.length; c++) {
			// Each header must show its own panel and hide the other three; the switch is given 50
			// ms.
			pulsa(activity, activity.findViewById(cabeceras[c]), 50);
			for (int p = 0; p < paneles.length; p++)
				assertEquals(p == c ? View.VISIBLE : View.GONE, activity.findViewById(paneles[p]).getVisibility());
		}
		pulsa(activity, activity.findViewById(R.id.botonnumeros), 50);
		assertTrue(activity.findViewById(R.id.imagenfondoinicio).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void eachLevelButtonStartsItsLevel() {
		FlipAppActivity activity = arranca();
		// Each row holds a panel id followed by one level and type pair per button in panel order;
		// for example, the numbers panel's third button starts level 9 of type 2.
		int[][] panelNivelTipo = {
				{ R.id.nivelesColores, 1, 0, 4, 0, 5, 0, 6, 0 },
				{ R.id.nivelesNumeros, 7, 2, 8, 2, 9, 2, 10, 2, 11, 2, 12, 2 },
				{ R.id.nivelesFormas, 13, 3, 16, 3, 17, 3 },
				{ R.id.nivelesAnimales, 19, 4, 22, 4, 23, 4 } };
		for (int[] fila : panelNivelTipo) {
			ViewGroup panel = (ViewGroup) activity.findViewById(fila[0]);
			// The panel must hold exactly one button per pair: a row of 13 entries means 6
			// buttons.
			assertEquals((fila.length - 1) / 2, panel.getChildCount());
			for (int b = 0; b < panel.getChildCount(); b++) {
				Intent nivel = pulsa(activity, panel.getChildAt(b), 0);
				assertEquals(ViewFlipperActivity.class.getName(), destino(nivel));
				assertEquals(fila[1 + 2 * b], nivel.getIntExtra("idNivel", -1));
				assertEquals(fila[2 + 2 * b], nivel.getIntExtra("idTipo", -1));
				// Every level start also shows a progress dialog.
				assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
			}
		}
	}

	@Test
	public void flagSettingsHelpAndExitButtons() {
		FlipAppActivity activity = arranca();
		assertEquals(Preferencias.class.getName(), destino(pulsa(activity, activity.findViewById(R.id.botonidioma), 0)));
		View config = activity.findViewById(R.id.botonidioma4);
		// The settings button starts nothing at once; only after 70 ms is the settings screen
		// queued.
		config.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(Preferencias.class.getName(), destino(pulsa(activity, config, 70)));
		assertEquals(AyudaActivity.class.getName(), destino(pulsa(activity, activity.findViewById(R.id.botonidioma2), 80)));
		activity.findViewById(R.id.botonidioma3).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionsMenuIsLabelledInTheStoredLanguage() {
		String[] idiomas = { "1", "2", "3", "4" };
		// Code 4 uses the English texts as well.
		int[] textos = { R.array.cadenas_texto_es, R.array.cadenas_texto_hu, R.array.cadenas_texto_en,
				R.array.cadenas_texto_en };
		// Menu item id for each title in order: title 0 labels item 4, title 1 item 5, and so on
		// until title 6 labels item 1.
		int[] ids = { 4, 5, 6, 3, 2, 0, 1 };
		for (int i = 0; i < idiomas.length; i++) {
			prefs.edit().putString("Idioma_pref", idiomas[i]).commit();
			FlipAppActivity activity = arranca();
			String[] esperado = activity.getResources().getStringArray(textos[i]);
			RoboMenu menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			assertEquals(7, menu.size());
			for (int k = 0; k < ids.length; k++)
				assertEquals(esperado[k], menu.findItem(ids[k]).getTitle().toString());
		}
	}

	@Test
	public void optionsMenuItemsDoTheirJob() {
		FlipAppActivity activity = arranca();
		// Help, settings, the rate dialog, then exit; exit comes last because it finishes the
		// activity.
		assertTrue(shadowOf(activity).clickMenuItem(0));
		assertEquals(AyudaActivity.class.getName(), destino(shadowOf(activity).getNextStartedActivity()));
		shadowOf(activity).clickMenuItem(1);
		assertEquals(Preferencias.class.getName(), destino(shadowOf(activity).getNextStartedActivity()));
		shadowOf(activity).clickMenuItem(4);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogoRateIt));
		assertFalse(activity.isFinishing());
		shadowOf(activity).clickMenuItem(2);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateItDialogOpensTheStoreAndAProblemMail() {
		prefs.edit().putString("Idioma_pref", "3").commit();
		FlipAppActivity activity = arranca();
		// The dialog is opened through its handler with a null view instead of the menu.
		activity.myClickDialogRateIt(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Intent store = pulsa(activity, boton(dialog, R.id.dialogoRateIt, 0), 0);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=a00000010.marco", store.getDataString());
		Intent mail = elegido(pulsa(activity, boton(dialog, R.id.dialogoRateIt, 1), 0));
		String[] en = activity.getResources().getStringArray(R.array.cadenas_texto_en);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// With English stored, the problem mail's subject and body are entries 22 and 23 of the
		// English texts.
		assertEquals(en[22], mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(en[23], mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void recommendDialogSharesTheStoreAddress() {
		FlipAppActivity activity = arranca();
		shadowOf(activity).clickMenuItem(5);
		Intent share = elegido(pulsa(activity, boton(ShadowAlertDialog.getLatestAlertDialog(), R.id.dialogoRecomienda, 0), 0));
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(activity.getString(R.string.app_url_market), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsDialogShowsItsTextsAndOpensSevenStorePages() {
		FlipAppActivity activity = arranca();
		shadowOf(activity).clickMenuItem(6);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String[] es = activity.getResources().getStringArray(R.array.cadenas_texto_es);
		// No language is stored, so the title and rows come from the Spanish texts 24, 29 and 25.
		assertEquals(es[24], shadowOf(dialog).getTitle().toString());
		assertEquals(es[29], ((TextView) dialog.findViewById(R.id.dialogoFila1)).getText().toString());
		assertEquals(es[25], ((TextView) dialog.findViewById(R.id.dialogoFila2)).getText().toString());
		String[] uris = { "market://details?id=a00000010.marco", "market://details?id=a00000020.marco.ifrases",
				"market://details?id=a00000021.marco.ifrases", "market://search?q=srjware", "market://search?q=C.P.S.",
				"market://search?q=SMZ4", "market://details?id=es.taapas.app" };
		for (int i = 0; i < uris.length; i++) {
			// The dialog's clickable views, in layout order, each open one of the seven store
			// pages listed above.
			Intent market = pulsa(activity, boton(dialog, R.id.dialogoMasApps, i), 0);
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals(uris[i], market.getDataString());
		}
	}

	@Test
	public void aboutDialogClosesWithOk() {
		FlipAppActivity activity = arranca();
		shadowOf(activity).clickMenuItem(3);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", shadowOf(about).getTitle().toString());
		assertTrue(about.isShowing());
		// About closes with its negative button once the looper has run.
		about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(about.isShowing());
	}
}
