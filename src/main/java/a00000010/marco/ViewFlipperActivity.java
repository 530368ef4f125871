/*
 * Runs a matching game and a learning viewer built from two or three horizontally swipeable
 * ViewFlipper rows, each with up to ten slots of text, whole images, image thirds or counted-copy
 * collages. onCreate reads the level and type from the launching intent and the language from
 * shared preferences. DisparaArranqueNivel then maps the level to row kinds, and ArrancaNivel
 * picks the layout, shuffles the rows in quiz mode and fills them. Swipes keep posFilaUno,
 * posFilaDos and posFilaTres in step with each flipper's shown child. In quiz mode a vertical
 * fling or the verify button compares the values shown in the rows; each match removes that column
 * and shrinks every slot-indexed array by one, and the tenth match opens a dialog that keeps a
 * per-level best time in preferences.
 */
package a00000010.marco;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Chronometer;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Gesture callbacks come from gestureScanner, which onTouchEvent feeds; of the listener methods
 * only onFling and onSingleTapUp change anything, the rest just report the event or do nothing.
 */
public class ViewFlipperActivity extends Activity implements
		GestureDetector.OnGestureListener {

	/**
	 * Swipe limits are compared with MotionEvent coordinates in pixels. A horizontal fling needs
	 * more than 70 px of travel and, through SWIPE_THRESHOLD_VELOCITY, more than 200 px per
	 * second; a vertical one needs only more than 70 px of vertical travel.
	 */
	private static final int SWIPE_MIN_DISTANCE = 70;
	private static final int SWIPE_MIN_DISTANCE_Y = 70;
	/**
	 * A fling whose vertical travel exceeds 2500 px is refused before any other test.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 2500;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Above this horizontal speed mueveViewFlipper steps its flipper twice, and onFling steps its
	 * counters by two to stay aligned with it.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY2 = 15700;

	/**
	 * Direction codes for mueveViewFlipper: IZQUIERDA follows a leftward swipe and shows the next
	 * child, DERECHA follows a rightward swipe and shows the previous one.
	 */
	private static final int DERECHA = 1;
	private static final int IZQUIERDA = 0;

	private GestureDetector gestureScanner;

	Chronometer cronometro;

	/**
	 * Starts as MODO_PANTALLA_INICIO until ArrancaNivel sets MODO_APRENDIZAJE or MODO_QUIZ.
	 * Learning mode moves all rows together and never checks matches; any other value moves only
	 * the touched row, and taps play sounds only in quiz mode.
	 */
	int Modo = MODO_PANTALLA_INICIO;

	private static final int MODO_APRENDIZAJE = 0;
	private static final int MODO_PANTALLA_INICIO = 100;

	/**
	 * Level content types; ObtenTextosIdioma uses them to pick a text array, and
	 * SoundManager.loadSoundsNivelIdioma receives them together with the language.
	 */
	final int TIPO_COLORES = 0;
	final int TIPO_NUMEROS_DIG = 1;
	final int TIPO_NUMEROS = 2;
	final int TIPO_FORMAS = 3;
	final int TIPO_ANIMALES = 4;

	/**
	 * Row content kinds stored in arrayTipoFila. FILA_NO is 0, so a freshly allocated int[6] marks
	 * every row as empty, which ArrancaNivel relies on when it chooses a layout.
	 */
	final int FILA_NO = 0;
	final int FILA_IMAGENES = 1;
	final int FILA_TEXTO = 2;
	final int FILA_IMAGENES_SCALE = 3;
	final int FILA_IMAGENES_PARCIALES = 4;
	final int FILA_IMAGENES_COLLAGE = 5;

	/**
	 * Level ids that arrive as the idNivel extra and are matched by the switch in
	 * DisparaArranqueNivel; an id without a case there starts nothing.
	 */
	final int ID_NIVEL_COLORES_AP1 = 1;
	final int ID_NIVEL_COLORES_AP2 = 2;
	final int ID_NIVEL_COLORES_AP3 = 3;
	final int ID_NIVEL_COLORES_Q1 = 4;
	final int ID_NIVEL_COLORES_Q2 = 5;
	final int ID_NIVEL_COLORES_Q3 = 6;
	final int ID_NIVEL_NUMEROS_AP1 = 7;
	final int ID_NIVEL_NUMEROS_AP2 = 8;
	final int ID_NIVEL_NUMEROS_AP3 = 9;
	final int ID_NIVEL_NUMEROS_Q1 = 10;
	final int ID_NIVEL_NUMEROS_Q2 = 11;
	final int ID_NIVEL_NUMEROS_Q3 = 12;
	final int ID_NIVEL_FORMAS_AP1 = 13;
	final int ID_NIVEL_FORMAS_AP2 = 14;
	final int ID_NIVEL_FORMAS_AP3 = 15;
	final int ID_NIVEL_FORMAS_Q1 = 16;
	final int ID_NIVEL_FORMAS_Q2 = 17;
	final int ID_NIVEL_FORMAS_Q3 = 18;
	final int ID_NIVEL_ANIMALES_AP1 = 19;
	final int ID_NIVEL_ANIMALES_AP2 = 20;
	final int ID_NIVEL_ANIMALES_AP3 = 21;
	final int ID_NIVEL_ANIMALES_Q1 = 22;
	final int ID_NIVEL_ANIMALES_Q2 = 23;
	final int ID_NIVEL_ANIMALES_Q3 = 24;

	/**
	 * Any Modo other than MODO_APRENDIZAJE and MODO_PANTALLA_INICIO behaves as a quiz, and
	 * ArrancaNivel shuffles the rows only for this value.
	 */
	final int MODO_QUIZ = 1;

	/**
	 * Options menu item ids; onCreateOptionsMenu adds only MENU_ABOUT and MENU_CERRAR.
	 */
	final int MENU_AYUDA = Menu.NONE + 0;
	final int MENU_ABOUT = Menu.NONE + 1;
	final int MENU_CERRAR = Menu.NONE + 2;

	final int MENU_APRENDIZAJE = Menu.NONE + 2;
	final int MENU_NIVEL1 = Menu.NONE + 3;
	final int MENU_NUMEROS_AP0 = Menu.NONE + 4;
	final int MENU_NUMEROS_AP00 = Menu.NONE + 5;
	final int MENU_NUMEROS_AP = Menu.NONE + 6;
	final int MENU_NUMEROS_Q1 = Menu.NONE + 7;
	final int MENU_NUMEROS_Q2 = Menu.NONE + 8;
	final int MENU_NUMEROS_Q3 = Menu.NONE + 9;
	final int MENU_NIVEL8 = Menu.NONE + 10;
	final int MENU_FORMAS_AP = Menu.NONE + 11;
	final int MENU_FORMAS_Q1 = Menu.NONE + 12;
	final int MENU_FORMAS_Q2 = Menu.NONE + 13;
	final int MENU_FORMAS_Q3 = Menu.NONE + 14;
	final int MENU_COLORES_AP = Menu.NONE + 20;
	final int MENU_COLORES_Q1 = Menu.NONE + 21;
	final int MENU_COLORES_Q2 = Menu.NONE + 22;
	final int MENU_COLORES_Q3 = Menu.NONE + 23;
	final int MENU_ANIMALES_AP = Menu.NONE + 24;
	final int MENU_ANIMALES_Q1 = Menu.NONE + 25;
	final int MENU_ANIMALES_Q2 = Menu.NONE + 26;
	final int MENU_FORMASCOLORES_Q1 = Menu.NONE + 30;

	final int MENU_CAMBIO_IDIOMA = Menu.NONE + 100;
	final int MENU_IDIOMA_ES = Menu.NONE + 101;
	final int MENU_IDIOMA_HU = Menu.NONE + 102;
	final int MENU_IDIOMA_EN = Menu.NONE + 103;

	/**
	 * Language codes shared by IDIOMA, the quick action item ids and the Idioma_pref string kept
	 * in preferences, so a stored "3" parses back to EN.
	 */
	final int ES = 1;
	final int HU = 2;
	final int EN = 3;
	final int DE = 4;
	final int FR = 5;
	final int KO = 6;

	int IDIOMA = ES; // 1 - Español, 2 - Hungaro, 3 Inglés, 4 Alemán, 5
					// Francés, 6 Coreano

	int N_IDIOMAS = 3;

	int NIVEL = 2;

	/**
	 * Both are overwritten in onCreate with the display's pixel width and height; the row heights
	 * in ArrancaNivel derive from altoPantalla.
	 */
	int anchoPantalla = 480;
	int altoPantalla = 550;
	float escala = 1.5f;
	/**
	 * relacionDensidad becomes densityDpi / 160. The single-text-row layout scales altoPantalla by
	 * escala / relacionDensidad, so at 240 dpi (ratio 1.5) that factor is exactly 1.
	 */
	float relacionDensidad = 1f;

	/**
	 * Pixel heights of the row bands, top to bottom. onFling and onSingleTapUp hit-test the
	 * MotionEvent y against their running sums, and ArrancaNivel gives the flippers these heights;
	 * ALTURA_FILA0 is the offset above row one.
	 */
	int ALTURA_FILA0 = 0;
	int ALTURA_FILA1 = 140;
	int ALTURA_FILA2 = 140;
	int ALTURA_FILA3 = 140;
	int ALTURA_FILA4 = 140;
	int ALTURA_FILA5 = 140;

	/**
	 * How many rows compAciertos and compruebaAciertos compare: 3 needs all three visible values
	 * equal, 2 only the first two.
	 */
	int N_FILAS_MODO = 3;

	/**
	 * Added to a slot's value to form a SoundManager sound id; every level in DisparaArranqueNivel
	 * sets it to 11, so value 3 plays sound 14.
	 */
	int OFFSET_SONIDOS = 0;

	int dpiClassification;

	int N_NIVEL = 1;
	int N_TIPO = 0;
	/**
	 * Count of slots still present in each flipper. It starts at 10, quitaColumnaVisible lowers it
	 * by one per match, and the wrap arithmetic in onFling uses it as the modulus.
	 */
	int N_POSICIONES = 10;

	/**
	 * Index of the child each flipper shows. onFling updates it before every flipper move and
	 * quitaColumnaVisible after a removal, and compAciertos reads the slot values at these
	 * indices.
	 */
	int posFilaUno = 0;
	int posFilaDos = 0;
	int posFilaTres = 0;

	/**
	 * Matches so far, shown as n/10; the tenth ends the game.
	 */
	int N_ACIERTOS = 0;

	/**
	 * Row kind per row, with index 0 for row one. DisparaArranqueNivel sets it, and ArrancaNivel
	 * and quitaColumnaVisible read it to find which view-id list holds each row's slots.
	 */
	int[] arrayTipoFila = new int[6];

	// Aciertos
	int[] arrayAciertos = new int[10];

	// Tiempos
	int[] arrayTicksFila1 = new int[10];
	/**
	 * Together with arrayAciertos and arrayTicksFila1, these keep one entry per remaining slot,
	 * because quitaColumnaVisible removes the matched index from each.
	 */
	int[] arrayTicksFila2 = new int[10];
	int[] arrayTicksFila3 = new int[10];

	// Arrays con las posiciones aleatorias en cada una de las 3 filas.
	int[] posValor1 = new int[10];
	{
		// Slot-to-value map for row one. Index 0 keeps Java's default 0, so the array starts as
		// the identity 0..9; learning mode keeps it that way, which lets posFilaUno double as the
		// shown value.
		posValor1[1] = 1;
		posValor1[2] = 2;
		posValor1[3] = 3;
		posValor1[4] = 4;
		posValor1[5] = 5;
		posValor1[6] = 6;
		posValor1[7] = 7;
		posValor1[8] = 8;
		posValor1[9] = 9;
	}

	int[] posValor2 = new int[10];
	{
		posValor2[1] = 1;
		posValor2[2] = 2;
		posValor2[3] = 3;
		posValor2[4] = 4;
		posValor2[5] = 5;
		posValor2[6] = 6;
		posValor2[7] = 7;
		posValor2[8] = 8;
		posValor2[9] = 9;
	}

	int[] posValor3 = new int[10];
	{
		posValor3[1] = 1;
		posValor3[2] = 2;
		posValor3[3] = 3;
		posValor3[4] = 4;
		posValor3[5] = 5;
		posValor3[6] = 6;
		posValor3[7] = 7;
		posValor3[8] = 8;
		posValor3[9] = 9;
	}

	/**
	 * Images that cortaPegaImagen reads through a value index.
	 */
	int[] myImageList = new int[] {

	R.drawable.hipopotamo, R.drawable.serpiente, R.drawable.leon,
			R.drawable.avestruz, R.drawable.zebra, R.drawable.jirafa,
			R.drawable.tortuga, R.drawable.elefante, R.drawable.gorila,
			R.drawable.loro

	};

	/**
	 * Colour images indexed by value: a slot showing value v gets entry v.
	 */
	int[] ImageListColores = new int[] {

	R.drawable.rojo, R.drawable.verde, R.drawable.azul, R.drawable.amarillo1,
			R.drawable.naranja, R.drawable.marron, R.drawable.blanco,
			R.drawable.gris, R.drawable.negro, R.drawable.violeta

	};

	int[] ImageListAnimales = new int[] {

	R.drawable.hipopotamo, R.drawable.serpiente, R.drawable.leon,
			R.drawable.avestruz, R.drawable.zebra, R.drawable.jirafa,
			R.drawable.tortuga, R.drawable.elefante, R.drawable.gorila,
			R.drawable.loro

	};

	int[] ImageListFormas = new int[] {

	R.drawable.formaspunto, R.drawable.formaslinea, R.drawable.formascirculo,
			R.drawable.formastriangulo, R.drawable.formascuadrado,
			R.drawable.formasrectangulo, R.drawable.formasrombo,
			R.drawable.formaspentagono, R.drawable.formasestrella,
			R.drawable.formasespiral

	};

	String[] TextListAnimalesHU = new String[] {

	"vízilő", "kígyó", "oroszlán", "strucc", "zebra", "zsiráf", "teknos",
			"estrella", "rocket", "cuadradorojo"

	};

	/**
	 * View ids of the ten children of row one's flipper, in slot order. quitaColumnaVisible
	 * compacts these lists so that index i keeps naming the flipper's i-th remaining child.
	 */
	int[] myfila1ImageIdList = new int[] { R.id.fli1img0, R.id.fli1img1,
			R.id.fli1img2, R.id.fli1img3, R.id.fli1img4, R.id.fli1img5,
			R.id.fli1img6, R.id.fli1img7, R.id.fli1img8, R.id.fli1img9

	};

	int[] myfila2ImageIdList = new int[] { R.id.fli2img0, R.id.fli2img1,
			R.id.fli2img2, R.id.fli2img3, R.id.fli2img4, R.id.fli2img5,
			R.id.fli2img6, R.id.fli2img7, R.id.fli2img8, R.id.fli2img9

	};

	int[] myfila3ImageIdList = new int[] { R.id.fli3img0, R.id.fli3img1,
			R.id.fli3img2, R.id.fli3img3, R.id.fli3img4, R.id.fli3img5,
			R.id.fli3img6, R.id.fli3img7, R.id.fli3img8, R.id.fli3img9

	};

	int[] myfila1TextIdList = new int[] { R.id.fli1txt0, R.id.fli1txt1,
			R.id.fli1txt2, R.id.fli1txt3, R.id.fli1txt4, R.id.fli1txt5,
			R.id.fli1txt6, R.id.fli1txt7, R.id.fli1txt8, R.id.fli1txt9

	};

	int[] myfila2TextIdList = new int[] { R.id.fli2txt0, R.id.fli2txt1,
			R.id.fli2txt2, R.id.fli2txt3, R.id.fli2txt4, R.id.fli2txt5,
			R.id.fli2txt6, R.id.fli2txt7, R.id.fli2txt8, R.id.fli2txt9

	};

	int[] myfila3TextIdList = new int[] { R.id.fli3txt0, R.id.fli3txt1,
			R.id.fli3txt2, R.id.fli3txt3, R.id.fli3txt4, R.id.fli3txt5,
			R.id.fli3txt6, R.id.fli3txt7, R.id.fli3txt8, R.id.fli3txt9

	};

	View VistaPantallaInicial;
	ImageView BotonIdioma;

	QuickAction mQuickAction;

	int[] myfila1ImageIdShuffled;
	int[] myfila2ImageIdShuffled;
	int[] myfila3ImageIdShuffled;

	/**
	 * Images shown by the AddImgAdp1 gallery adapter, one item per entry.
	 */
	int[] Imgid1 = {

	R.drawable.cuadradorojo, R.drawable.cuadradoverde,
			R.drawable.cuadradoazul, R.drawable.cuadradogris, R.drawable.rojo,
			R.drawable.verde, R.drawable.azul, R.drawable.amarillo,
			R.drawable.naranja, R.drawable.marron, R.drawable.blanco,
			R.drawable.gris, R.drawable.negro, R.drawable.violeta

	};

	/**
	 * Pattern images for generaBitmapCollage, which picks one at random per call.
	 */
	int[] Imgid2 = {

	R.drawable.cuadradorojo, R.drawable.cuadradoverde,
			R.drawable.cuadradoazul, R.drawable.cuadradogris,
			R.drawable.rocket, R.drawable.rocket, R.drawable.rocket,
			R.drawable.rocket, R.drawable.jirafa, R.drawable.zebra

	};

	@Override
	protected void onDestroy() {
		// After the superclass call, the tree under R.id.contenedor loses its drawable callbacks
		// and is detached, then a collection is requested. The current layout must contain that
		// id, because unbindDrawables needs a non-null view.
		super.onDestroy();
		unbindDrawables(findViewById(R.id.contenedor));
		System.gc();
	}

	/**
	 * Walks a view tree depth first: each view's background drawable loses its callback to the
	 * view, and each group is emptied with removeAllViews. The view passed in must not be null.
	 */
	private void unbindDrawables(View view) {

		if (view.getBackground() != null) {

			view.getBackground().setCallback(null);
		}

		if (view instanceof ViewGroup) {

			// Children are visited before removeAllViews runs, because getChildCount is 0
			// afterwards and the subtree would be skipped.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}

			((ViewGroup) view).removeAllViews();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		System.gc();

		// Hardware volume keys then adjust the media stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Both window settings must come before any setContentView, which happens later in
		// ArrancaNivel; requestWindowFeature throws once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Built with this activity as its listener; it sees only the events that onTouchEvent
		// passes to it.
		gestureScanner = new GestureDetector(this);

		// DENSIDAD PANTALLA

		DisplayMetrics mDM = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(mDM);

		altoPantalla = mDM.heightPixels;

		anchoPantalla = mDM.widthPixels;

		float density = this.getResources().getDisplayMetrics().density;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// densityDpi is the display's density bucket in dots per inch. Dividing it by 160 gives
		// relacionDensidad, so 240 dpi gives 1.5 and 480 dpi gives 3.0.
		dpiClassification = dm.densityDpi;

		// MODO MEDIUM DENSITY

		relacionDensidad = dpiClassification / 160f;

		// SoundManager must be set up with this context before loadSoundsNivelIdioma or playSound
		// is called, both below and in later handlers.
		SoundManager.getInstance();

		SoundManager.initSounds(this);

		// Obtenemos el nivel de juego...
		int IDNivel = getIntent().getExtras().getInt("idNivel");

		// The launching intent must carry extras, or getExtras returns null and these reads throw.
		// A missing idNivel reads as 0, which no case in DisparaArranqueNivel matches, so no
		// layout is set.
		int IDTipo = getIntent().getExtras().getInt("idTipo");

		N_NIVEL = IDNivel;

		N_TIPO = IDTipo;

		// SHARED PREFERENCES PARA IDIOMA

		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The language is stored as a string with "1" (ES) as the default; a stored value that is
		// not numeric makes parseInt throw.
		String cadIdioma = sharedPref.getString("Idioma_pref", "1");
		IDIOMA = Integer.parseInt(cadIdioma);

		// The language popup is built here but shown only by myClickBotonIdioma; its click handler
		// changes IDIOMA.
		preparaBatchCambioIdioma();

		cargaSonidosNivel(IDTipo, IDIOMA);

		// Sets N_NIVEL again and builds the screen; everything that reads views, including the
		// chronometer and the row fills, runs inside this call.
		DisparaArranqueNivel(N_NIVEL);

	}

	/**
	 * Builds the language QuickAction with six items whose action ids are the language codes ES to
	 * KO, so a chosen code can be stored in IDIOMA directly.
	 */
	public void preparaBatchCambioIdioma() {

		ActionItem acceptSpanish = new ActionItem(ES, "Spanish",
				getResources().getDrawable(R.drawable.spain));
		ActionItem acceptHungarian = new ActionItem(HU, "Hungarian",
				getResources().getDrawable(R.drawable.hungary));
		ActionItem acceptEnglishUK = new ActionItem(EN, "English",
				getResources().getDrawable(R.drawable.uk));
		ActionItem acceptFrench = new ActionItem(FR, "French",
				getResources().getDrawable(R.drawable.france));
		ActionItem acceptGerman = new ActionItem(DE, "German",
				getResources().getDrawable(R.drawable.germany));
		ActionItem acceptKorean = new ActionItem(KO, "Korean",
				getResources().getDrawable(R.drawable.koreasur));

		mQuickAction = new QuickAction(this);

		mQuickAction.addActionItem(acceptSpanish);
		mQuickAction.addActionItem(acceptHungarian);
		mQuickAction.addActionItem(acceptEnglishUK);
		mQuickAction.addActionItem(acceptFrench);
		mQuickAction.addActionItem(acceptGerman);
		mQuickAction.addActionItem(acceptKorean);

		// setup the action item click listener
		mQuickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					public void onItemClick(QuickAction quickAction, int pos,
							int actionId) {
						ActionItem actionItem = quickAction.getActionItem(pos);

						// actionId is used rather than pos, because pos is the item's place in the
						// popup while actionId is the language code.
						IDIOMA = actionId;

						Handler mHandler = new Handler();
						// clickBotonIdioma2 runs 50 ms later through a handler on this thread,
						// after the popup click has returned, since it may finish this activity.
						mHandler.postDelayed(new Runnable() {
							public void run() {
								clickBotonIdioma2();
							}
						}, 50);

					}
				});

		// set listener for on dismiss event
		mQuickAction
				.setOnDismissListener(new QuickAction.OnDismissListener() {
					// Nothing needs to happen when the popup closes without a choice.
					public void onDismiss() {
					}
				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Touches that no view consumes reach the activity and are all passed to the gesture
		// detector, whose result is returned.
		return gestureScanner.onTouchEvent(me);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Claims every down event; flings and taps are handled in their own callbacks.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// findViewById returns null for a flipper the current layout lacks, such as flipper3 in
		// the two-row layouts.
		ViewFlipper mFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		ViewFlipper mFlipper2 = (ViewFlipper) this.findViewById(R.id.flipper2);
		ViewFlipper mFlipper3 = (ViewFlipper) this.findViewById(R.id.flipper3);

		// In quiz mode the row is chosen by where the fling started, not where it ended.
		float coordenadaY = e1.getY();
		// mueveViewFlipper steps the flipper twice above SWIPE_THRESHOLD_VELOCITY2, so the
		// counters step twice too.
		int paso = Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY2 ? 2 : 1;

		try {

			// A matched column waits 500 ms for its removal, which reads the counters; until then
			// no row moves and no check runs.
			if (arrayAciertos[posFilaUno] == 1)
				return true;

			// The off-path test compares the start and end y of the fling.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;

			// Leftward swipe: the finger moved more than SWIPE_MIN_DISTANCE to the left fast
			// enough, so the next slot comes in.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

				if (Modo == MODO_APRENDIZAJE) {

					posFilaUno += paso;
					posFilaDos += paso;
					posFilaTres += paso;

					// In learning mode the three counters start at 0 and always move together, so
					// testing posFilaUno alone decides the wrap for all. Example: N_POSICIONES 10,
					// counters at 9 and a fast fling (paso 2) give 11 % 10 = 1, matching two
					// showNext calls from child 9.
					if (posFilaUno >= N_POSICIONES) {
						posFilaUno %= N_POSICIONES;
						posFilaDos %= N_POSICIONES;
						posFilaTres %= N_POSICIONES;
					}

					// Counters change before the flipper moves because mueveViewFlipper plays the
					// sound for the new posFilaUno in learning mode.
					mueveViewFlipper(mFlipper, IZQUIERDA, Math.abs(velocityX));
					mueveViewFlipper(mFlipper2, IZQUIERDA, Math.abs(velocityX));
					mueveViewFlipper(mFlipper3, IZQUIERDA, Math.abs(velocityX));
				} else {

					// Quiz mode moves only the row whose band holds the start y: above
					// ALTURA_FILA1 is row one, below ALTURA_FILA1 + ALTURA_FILA2 is row two, and
					// anything else is row three.
					if (coordenadaY < ALTURA_FILA1) {
						posFilaUno += paso;

						// Example: after one removal N_POSICIONES is 9; posFilaUno 8 with paso 1
						// gives 9 % 9 = 0, the same first child that showNext wraps to.
						if (posFilaUno >= N_POSICIONES) {
							posFilaUno %= N_POSICIONES;

						}

						mueveViewFlipper(mFlipper, IZQUIERDA, Math.abs(velocityX));
					}

					else if (coordenadaY > ALTURA_FILA1
							&& coordenadaY < (ALTURA_FILA1 + ALTURA_FILA2)) {
						posFilaDos += paso;
						if (posFilaDos >= N_POSICIONES) {
							posFilaDos %= N_POSICIONES;

						}

						mueveViewFlipper(mFlipper2, IZQUIERDA, Math.abs(velocityX));

					} else {
						posFilaTres += paso;
						if (posFilaTres >= N_POSICIONES) {
							posFilaTres %= N_POSICIONES;

						}

						mueveViewFlipper(mFlipper3, IZQUIERDA, Math.abs(velocityX));
					}

				}

			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

				// The rightward swipe mirrors the leftward case, using subtraction and
				// showPrevious.
				if (Modo == MODO_APRENDIZAJE) {

					posFilaUno -= paso;
					posFilaDos -= paso;
					posFilaTres -= paso;

					// Moving right from slot 0 wraps to the last slot, N_POSICIONES - 1 (a fast
					// fling to N_POSICIONES - 2), which shrinks as columns are removed.
					if (posFilaUno < 0) {
						posFilaUno = (posFilaUno + N_POSICIONES) % N_POSICIONES;
						posFilaDos = (posFilaDos + N_POSICIONES) % N_POSICIONES;
						posFilaTres = (posFilaTres + N_POSICIONES) % N_POSICIONES;
					}

					mueveViewFlipper(mFlipper, DERECHA, Math.abs(velocityX));
					mueveViewFlipper(mFlipper2, DERECHA, Math.abs(velocityX));
					mueveViewFlipper(mFlipper3, DERECHA, Math.abs(velocityX));
				} else {

					if (coordenadaY < ALTURA_FILA1) {
						posFilaUno -= paso;

						if (posFilaUno < 0) {
							// N_POSICIONES is added before the modulus because Java's % keeps the
							// sign of the dividend; 0 - 1 gives (-1 + 10) % 10 = 9.
							posFilaUno = (posFilaUno + N_POSICIONES) % N_POSICIONES;

						}

						mueveViewFlipper(mFlipper, DERECHA, Math.abs(velocityX));
					}

					else if (coordenadaY > ALTURA_FILA1
							&& coordenadaY < (ALTURA_FILA1 + ALTURA_FILA2)) {
						posFilaDos -= paso;
						if (posFilaDos < 0) {
							posFilaDos = (posFilaDos + N_POSICIONES) % N_POSICIONES;

						}

						mueveViewFlipper(mFlipper2, DERECHA, Math.abs(velocityX));

					} else {
						posFilaTres -= paso;
						if (posFilaTres < 0) {
							posFilaTres = (posFilaTres + N_POSICIONES) % N_POSICIONES;

						}

						mueveViewFlipper(mFlipper3, DERECHA, Math.abs(velocityX));
					}

				}

			} else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE_Y) {

				// An upward or downward fling that is not a horizontal swipe checks the current
				// column in quiz mode and does nothing in learning mode.
				if (Modo != MODO_APRENDIZAJE)
					compAciertos();
			} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE_Y) {
				if (Modo != MODO_APRENDIZAJE)
					compAciertos();
			}

		} catch (Exception e) {
		}
		// The gesture is reported as handled even when no branch acted.
		return true;

	}

	/**
	 * Does nothing in learning mode. In quiz mode it animates the button and runs compAciertos 70
	 * ms later, so the press animation starts first.
	 */
	public void myClickBotonVerificar(View view) {

		if(Modo!=MODO_APRENDIZAJE){
		
		Animation shake = android.view.animation.AnimationUtils.loadAnimation(
				this, R.anim.animacion_zoom_op);
		shake.reset();

		ImageView imagenBoton = (ImageView) findViewById(R.id.botonverificar);

		imagenBoton.startAnimation(shake);

		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			public void run() {
				compAciertos();
			}
		}, 70);
		
		}

	}

	/**
	 * In quiz mode a tap on a row band replays the sound of the value shown there: OFFSET_SONIDOS
	 * plus the row's posValor entry at its current slot. Example: with offset 11, row two at slot
	 * 4 holding value 7 plays sound 18.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		// Get metrics from the phone
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		dpiClassification = dm.densityDpi;

		float xdpi = dm.xdpi;
		float ydpi = dm.ydpi;

		float coordenadaY = e.getY();

		if (Modo != MODO_PANTALLA_INICIO && Modo != MODO_APRENDIZAJE) {

			// Bands use strict bounds on running sums of the heights, starting at ALTURA_FILA0; a
			// tap below row three plays nothing.
			if (ALTURA_FILA0 < coordenadaY
					&& coordenadaY < (ALTURA_FILA0 + ALTURA_FILA1))
				SoundManager.playSound(OFFSET_SONIDOS + posValor1[posFilaUno],
						1f);

			if ((ALTURA_FILA0 + ALTURA_FILA1) < coordenadaY
					&& coordenadaY < (ALTURA_FILA0 + ALTURA_FILA1 + ALTURA_FILA2))
				SoundManager.playSound(OFFSET_SONIDOS + posValor2[posFilaDos],
						1f);

			if ((ALTURA_FILA0 + ALTURA_FILA1 + ALTURA_FILA2) < coordenadaY
					&& coordenadaY < (ALTURA_FILA0 + ALTURA_FILA1 + ALTURA_FILA2 + ALTURA_FILA3))
				SoundManager.playSound(OFFSET_SONIDOS + posValor3[posFilaTres],
						1f);

		}

		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Scrolling moves nothing; rows change only on a fling.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return true;
	}

	/**
	 * A match needs equal values at the visible slots of all three rows, or of the first two when
	 * N_FILAS_MODO is 2. With any other row count it never matches. Each match marks the row-1
	 * slot in arrayAciertos, adds one to N_ACIERTOS, and the matched column is then removed; a
	 * check before the removal does nothing.
	 */
	public boolean compAciertos() {

		if (arrayAciertos[posFilaUno] == 1)
			return true;

		int hayAcierto = 0;
		// The test compares values, not slot indices. With shuffled rows the same value usually
		// sits at different slots, so each row must be swiped to it.
		if (N_FILAS_MODO == 3) {
			if (posValor1[posFilaUno] == posValor2[posFilaDos]
					&& posValor2[posFilaDos] == posValor3[posFilaTres]) {
				hayAcierto = 1;

				arrayAciertos[posFilaUno] = 1;

				N_ACIERTOS++;
			}
		}

		else if (N_FILAS_MODO == 2) {
			if (posValor1[posFilaUno] == posValor2[posFilaDos]) {
				hayAcierto = 1;

				arrayAciertos[posFilaUno] = 1;

				N_ACIERTOS++;
			}
		}

		if (hayAcierto == 1) {

			// On a match the star appears now and is hidden 500 ms later by the same Runnable that
			// removes the column.
			Animation zoomStar = AnimationUtils.loadAnimation(this,
					R.anim.animacion_zoom_star);
			zoomStar.reset();

			final ImageView imagenOK = (ImageView) findViewById(R.id.imagenok);
			imagenOK.setVisibility(View.VISIBLE);
			imagenOK.startAnimation(zoomStar);

			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					imagenOK.setVisibility(View.GONE);
					quitaColumnaVisible();
				}
			}, 500);

			final TextView textviewAciertos = (TextView) findViewById(R.id.textoNAciertos);

			// The score text always uses 10, the starting slot count, as its denominator.
			textviewAciertos.setText(" " + N_ACIERTOS + "/10 ");

			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			shake.reset();
			textviewAciertos.clearAnimation();
			textviewAciertos.startAnimation(shake);

			// Below ten matches only the match sound plays; the tenth match stops the clock and
			// opens the end dialog instead.
			if (N_ACIERTOS < 10)
				SoundManager.playSound(3, 1);

			else {

				// CRONOMETRAR TIEMPO
				// Parar el reloj
				// Obtener el tiempo
				// Mostrar pantalla de Final del Juego
				long tiempoPartida = SystemClock.elapsedRealtime()
						- cronometro.getBase();

				// Elapsed time is measured from the chronometer base set in ArrancaNivel. Example:
				// base 1,000,000 ms and now 1,083,500 ms give 83,500 ms, later shown as 00:01:23.
				cronometro.stop();
				SoundManager.playSound(2, 1);

				pantallaFinPartida(tiempoPartida);
			}

		} else {

			// A miss plays sound 4 and shows the KO image for 650 ms; no state changes, so the
			// same column can be checked again.
			SoundManager.playSound(4, 1);

			final ImageView imageviewKO = (ImageView) findViewById(R.id.imagenko);
			imageviewKO.setVisibility(View.VISIBLE);

			Animation manoTap = android.view.animation.AnimationUtils
					.loadAnimation(this, R.anim.animacion_mano_tap);
			manoTap.reset();
			imageviewKO.clearAnimation();
			imageviewKO.startAnimation(manoTap);

			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					imageviewKO.setVisibility(View.GONE);
				}
			}, 650);

		}

		return true;
	}

	/**
	 * Steps one flipper by one or two children after requesting a sound: sound 1 in quiz mode, or
	 * in learning mode OFFSET_SONIDOS plus posFilaUno, which the caller has already updated.
	 */
	public void mueveViewFlipper(ViewFlipper viewFlipper, int direccion,
			float velocidad) {

		if (Modo != MODO_APRENDIZAJE)
			SoundManager.playSound(1, 1f);
		else
			SoundManager.playSound(OFFSET_SONIDOS + posFilaUno, 1f);

		if (direccion == IZQUIERDA) {

			// The push-left animations are set before each showNext so that this step uses them.
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_out));
			viewFlipper.showNext();

			// A second step goes the same way; onFling has already moved the counters by 2 for
			// such a fling.
			if (velocidad > SWIPE_THRESHOLD_VELOCITY2) {

				viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_in));
				viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_out));
				viewFlipper.showNext();

			}

		}

		if (direccion == DERECHA) {
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));
			viewFlipper.showPrevious();

			if (velocidad > SWIPE_THRESHOLD_VELOCITY2) {

				viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_in));
				viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_out));
				viewFlipper.showPrevious();

			}

		}

	}

	/**
	 * Restores every per-game field to the values the field initializers give: 10 slots, identity
	 * value maps, zero counters, all row kinds FILA_NO and the full view-id lists. Row heights go
	 * back to 140 px until ArrancaNivel computes them again.
	 */
	public void inicializaVariablesGlobales() {

		ALTURA_FILA0 = 0;
		ALTURA_FILA1 = 140;
		ALTURA_FILA2 = 140;
		ALTURA_FILA3 = 140;
		ALTURA_FILA4 = 140;
		ALTURA_FILA5 = 140;

		N_FILAS_MODO = 3;

		N_POSICIONES = 10;

		OFFSET_SONIDOS = 0;

		posFilaUno = 0;
		posFilaDos = 0;
		posFilaTres = 0;

		N_ACIERTOS = 0;

		arrayTipoFila = new int[6];

		// Aciertos
		arrayAciertos = new int[10];

		// Tiempos
		arrayTicksFila1 = new int[10];
		arrayTicksFila2 = new int[10];
		arrayTicksFila3 = new int[10];

		// Arrays con las posiciones aleatorias en cada una de las 3 filas.
		posValor1 = new int[10];
		{
			posValor1[1] = 1;
			posValor1[2] = 2;
			posValor1[3] = 3;
			posValor1[4] = 4;
			posValor1[5] = 5;
			posValor1[6] = 6;
			posValor1[7] = 7;
			posValor1[8] = 8;
			posValor1[9] = 9;
		}

		posValor2 = new int[10];
		{
			posValor2[1] = 1;
			posValor2[2] = 2;
			posValor2[3] = 3;
			posValor2[4] = 4;
			posValor2[5] = 5;
			posValor2[6] = 6;
			posValor2[7] = 7;
			posValor2[8] = 8;
			posValor2[9] = 9;
		}

		posValor3 = new int[10];
		{
			posValor3[1] = 1;
			posValor3[2] = 2;
			posValor3[3] = 3;
			posValor3[4] = 4;
			posValor3[5] = 5;
			posValor3[6] = 6;
			posValor3[7] = 7;
			posValor3[8] = 8;
			posValor3[9] = 9;
		}

		myfila1ImageIdList = new int[] { R.id.fli1img0, R.id.fli1img1,
				R.id.fli1img2, R.id.fli1img3, R.id.fli1img4, R.id.fli1img5,
				R.id.fli1img6, R.id.fli1img7, R.id.fli1img8, R.id.fli1img9

		};

		myfila2ImageIdList = new int[] { R.id.fli2img0, R.id.fli2img1,
				R.id.fli2img2, R.id.fli2img3, R.id.fli2img4, R.id.fli2img5,
				R.id.fli2img6, R.id.fli2img7, R.id.fli2img8, R.id.fli2img9

		};

		myfila3ImageIdList = new int[] { R.id.fli3img0, R.id.fli3img1,
				R.id.fli3img2, R.id.fli3img3, R.id.fli3img4, R.id.fli3img5,
				R.id.fli3img6, R.id.fli3img7, R.id.fli3img8, R.id.fli3img9

		};

		myfila1TextIdList = new int[] { R.id.fli1txt0, R.id.fli1txt1,
				R.id.fli1txt2, R.id.fli1txt3, R.id.fli1txt4, R.id.fli1txt5,
				R.id.fli1txt6, R.id.fli1txt7, R.id.fli1txt8, R.id.fli1txt9

		};

		myfila2TextIdList = new int[] { R.id.fli2txt0, R.id.fli2txt1,
				R.id.fli2txt2, R.id.fli2txt3, R.id.fli2txt4, R.id.fli2txt5,
				R.id.fli2txt6, R.id.fli2txt7, R.id.fli2txt8, R.id.fli2txt9

		};

		myfila3TextIdList = new int[] { R.id.fli3txt0, R.id.fli3txt1,
				R.id.fli3txt2, R.id.fli3txt3, R.id.fli3txt4, R.id.fli3txt5,
				R.id.fli3txt6, R.id.fli3txt7, R.id.fli3txt8, R.id.fli3txt9

		};

	}

	/**
	 * For each index, swaps the entry with a randomly drawn index, independently in each of the
	 * three maps, so each row gets its own order. Swaps keep every map a permutation of its
	 * values, which buscaElementoEnArray depends on.
	 */
	public void desordenaArrayFila(int fila) {

		Random rgen = new Random(); // Random number generator

		for (int i = 0; i < posValor1.length; i++) {
			int randomPosition1 = rgen.nextInt(posValor1.length - 1);
			int randomPosition2 = rgen.nextInt(posValor1.length - 1);
			int randomPosition3 = rgen.nextInt(posValor1.length - 1);
			int temp = posValor1[i];
			posValor1[i] = posValor1[randomPosition1];
			posValor1[randomPosition1] = temp;

			temp = posValor2[i];
			posValor2[i] = posValor2[randomPosition2];
			posValor2[randomPosition2] = temp;

			temp = posValor3[i];
			posValor3[i] = posValor3[randomPosition3];
			posValor3[randomPosition3] = temp;
		}

	}

	/**
	 * Splits one image per value across the three rows: value posValor1[i] gets its top third at
	 * slot i of row one, and its middle and bottom thirds at the slots of rows two and three that
	 * hold the same value. The picture is whole only when all three visible slots show one value,
	 * which is what compAciertos tests.
	 */
	public void cargaImagenes3Filas(int[] arrayImagenes, int[] arrayImgIDs1,
			int[] arrayImgIDs2, int[] arrayImgIDs3) {

		for (int i = 0; i < posValor1.length; i++) {

			int pos = posValor1[i];
			int dato2 = buscaElementoEnArray(posValor2, posValor1[i]);
			int dato3 = buscaElementoEnArray(posValor3, posValor1[i]);

			cortaPegaImagenParcial(3, pos, arrayImagenes, arrayImgIDs1[i],
					arrayImgIDs2[dato2], arrayImgIDs3[dato3]);
		}

	}

	/**
	 * Decodes the image for value pos, cuts it into three equal horizontal bands, scales each band
	 * by 400/width and 600/height, and sets the bands as image content of the three given views.
	 * Example: a 300x450 source gives 300x150 bands, each scaled by about 1.333 to roughly
	 * 400x200.
	 */
	public void cortaPegaImagenParcial(int n_filas, int pos,
			int[] arrayImagenes, int imgLayId1, int imgLayId2, int imgLayId3) {

		ImageView imgfila1 = (ImageView) findViewById(imgLayId1);
		ImageView imgfila2 = (ImageView) findViewById(imgLayId2);
		ImageView imgfila3 = (ImageView) findViewById(imgLayId3);

		Bitmap bitmapOrg = BitmapFactory.decodeResource(this.getResources(),
				arrayImagenes[pos]);

		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		int newWidth = 400;
		int newHeight = 600;

		// Integer division: when the height is not a multiple of 3, the leftover rows fall below
		// the third band and are not shown.
		int altFila = height / 3;
		int doblealtFila = altFila * 2;

		// calculate the scale
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// createa matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		Matrix matrix2 = new Matrix();
		matrix2.postScale(scaleWidth, scaleHeight);

		Matrix matrix3 = new Matrix();
		matrix3.postScale(scaleWidth, scaleHeight);

		// The bands start at y 0, altFila and 2 * altFila; the last argument asks for filtered
		// scaling.
		Bitmap resizedBitmap1 = Bitmap.createBitmap(bitmapOrg, 0, 0, width,
				altFila, matrix, true);

		Bitmap resizedBitmap2 = Bitmap.createBitmap(bitmapOrg, 0, altFila,
				width, altFila, matrix2, true);

		Bitmap resizedBitmap3 = Bitmap.createBitmap(bitmapOrg, 0, doblealtFila,
				width, altFila, matrix3, true);

		BitmapDrawable bmd1 = new BitmapDrawable(resizedBitmap1);
		BitmapDrawable bmd2 = new BitmapDrawable(resizedBitmap2);
		BitmapDrawable bmd3 = new BitmapDrawable(resizedBitmap3);

		imgfila1.setImageDrawable(bmd1);
		imgfila2.setImageDrawable(bmd2);
		imgfila3.setImageDrawable(bmd3);

	}

	/**
	 * Replaces the content view with the three-image layout, then fills it like
	 * cargaImagenes3Filas, but from myImageList and as view backgrounds.
	 */
	public void cargaImagenes() {

		setContentView(R.layout.layout3filasimagenes);

		for (int i = 0; i < posValor1.length; i++) {

			int pos = posValor1[i];
			int dato2 = buscaElementoEnArray(posValor2, posValor1[i]);
			int dato3 = buscaElementoEnArray(posValor3, posValor1[i]);

			cortaPegaImagen(3, pos, myfila1ImageIdList[i],
					myfila2ImageIdList[dato2], myfila3ImageIdList[dato3]);
		}

	}

	/**
	 * Linear search that returns the first index holding elemento. The element must be present:
	 * the loop stops only on a hit, so a missing value runs past the end and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int buscaElementoEnArray(int[] array, int elemento) {

		int indice = -1;
		boolean noencontrado = true;
		int i = 0;

		while (noencontrado) {

			if (array[i] == elemento) {
				noencontrado = false;
				indice = i;
			} else
				i++;

		}

		return indice;

	}

	/**
	 * Uses the same banding and scaling as cortaPegaImagenParcial, but takes the image from
	 * myImageList by value and sets each band as the view's background, which is stretched to the
	 * view bounds.
	 */
	public void cortaPegaImagen(int n_filas, int pos, int imgLayId1,
			int imgLayId2, int imgLayId3) {

		ImageView imgfila1 = (ImageView) findViewById(imgLayId1);
		ImageView imgfila2 = (ImageView) findViewById(imgLayId2);
		ImageView imgfila3 = (ImageView) findViewById(imgLayId3);

		Bitmap bitmapOrg = BitmapFactory.decodeResource(this.getResources(),
				myImageList[pos]);

		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		int newWidth = 400;
		int newHeight = 600;

		int altFila = height / 3;
		int doblealtFila = altFila * 2;

		// calculate the scale
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// createa matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		Matrix matrix2 = new Matrix();
		matrix2.postScale(scaleWidth, scaleHeight);

		Matrix matrix3 = new Matrix();
		matrix3.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap1 = Bitmap.createBitmap(bitmapOrg, 0, 0, width,
				altFila, matrix, true);

		Bitmap resizedBitmap2 = Bitmap.createBitmap(bitmapOrg, 0, altFila,
				width, altFila, matrix2, true);

		Bitmap resizedBitmap3 = Bitmap.createBitmap(bitmapOrg, 0, doblealtFila,
				width, altFila, matrix3, true);

		BitmapDrawable bmd1 = new BitmapDrawable(resizedBitmap1);
		BitmapDrawable bmd2 = new BitmapDrawable(resizedBitmap2);
		BitmapDrawable bmd3 = new BitmapDrawable(resizedBitmap3);

		imgfila1.setBackgroundDrawable(bmd1);
		imgfila2.setBackgroundDrawable(bmd2);
		imgfila3.setBackgroundDrawable(bmd3);

	}

	/**
	 * Draws n_imagenes copies of a pattern onto a new ARGB_8888 bitmap, which starts fully
	 * transparent, in die-like arrangements. The anchors sit at 1/4, 2/4 and 3/4 of each side,
	 * shifted back by half the pattern size so each copy is centred on its anchor.
	 */
	public Bitmap generaCollageImagenes(Bitmap bitmapPatron, int widthCollage,
			int heightCollage, int n_imagenes) {

		Bitmap collage = Bitmap.createBitmap(widthCollage, heightCollage,
				Bitmap.Config.ARGB_8888);

		int anchuraPatron = bitmapPatron.getWidth();
		int alturaPatron = bitmapPatron.getHeight();

		Canvas comboImage = new Canvas(collage);

		// Descomponemos el área del collage en un mosaico de 4x4

		int xunidad = widthCollage / 4;
		int yunidad = heightCollage / 4;

		// Example: a 400x400 collage with a 177x177 pattern gives xunidad 100 and x anchors 12,
		// 112 and 212 px. Copies may overlap or run past the edge, and the Canvas clips them.
		int xpunto1 = xunidad - anchuraPatron / 2;
		int xpunto2 = (xunidad * 2) - anchuraPatron / 2;
		int xpunto3 = (xunidad * 3) - anchuraPatron / 2;

		int ypunto1 = yunidad - alturaPatron / 2;
		int ypunto2 = (yunidad * 2) - alturaPatron / 2;
		int ypunto3 = (yunidad * 3) - alturaPatron / 2;

		// Seleccionamos la disposición según el número de imágenes
		switch (n_imagenes) {

		// Counts 1 to 9 use the 3x3 anchor grid like die faces: the centre, two diagonal corners,
		// the other diagonal, and so on up to the full grid.
		case 1:
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto2, null);
			break;

		case 2:
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto3, null);
			break;

		case 3:
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto3, null);
			break;

		case 4:
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto3, null);
			break;

		case 5:
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto2, null);
			break;

		case 6:
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto3, null);
			break;

		case 7:
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto2, null);
			break;

		case 8:
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto3, null);
			break;

		case 9:
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto3, null);
			break;

		// Ten copies: the grid without its bottom centre, plus two copies 30 px to either side of
		// that centre.
		case 10:
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2 - 30, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2 + 30, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2 - 30, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2 + 30, ypunto3, null);
			break;

		// Any other count, including 0 or more than 10, draws the nine grid copies plus one copy
		// offset 30 px right and down from the centre.
		default:
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto1, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto1, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto2, null);
			comboImage.drawBitmap(bitmapPatron, xpunto3, ypunto3, null);
			comboImage.drawBitmap(bitmapPatron, xpunto2 + 30, ypunto2 + 30,
					null);
			break;

		}
		return collage;

	}

	/**
	 * Scales to newWidth x newHeight and rotates 45 degrees in one matrix, so the returned bitmap
	 * is the bounding box of the rotated shape, larger than the requested size; 100x150 becomes
	 * about 177 px square.
	 */
	public Bitmap resizeImagen(Bitmap bitmapOrg, int newWidth, int newHeight) {

		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();

		// calculate the scale
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// createa matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);
		// rotate the Bitmap
		matrix.postRotate(45);

		// now change the size of the bitmap with matrix values
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width,
				height, matrix, true);

		return resizedBitmap;
	}

	/**
	 * Fills one row with image resources as view backgrounds, by value: the row's slot holding
	 * value v gets arrayImagenes[v]. Iterating posValor1 only enumerates the values, which works
	 * for any row because at the start all maps hold the same values.
	 */
	public void cargaImagenes1Fila(int n_fila, int[] arrayPosValor,
			int[] arrayImagenes, int[] imgLayId) {

		for (int i = 0; i < posValor1.length; i++) {

			int pos = posValor1[i];
			int dato = buscaElementoEnArray(arrayPosValor, posValor1[i]);

			ImageView img = (ImageView) findViewById(imgLayId[dato]);

			img.setBackgroundResource(arrayImagenes[pos]);

		}

	}

	/**
	 * Uses the same mapping as cargaImagenes1Fila but sets the image content, so the view's scale
	 * type decides how the image fits.
	 */
	public void cargaImagenes1FilaScale(int n_fila, int[] arrayPosValor,
			int[] arrayImagenes, int[] imgLayId) {

		for (int i = 0; i < posValor1.length; i++) {

			int pos = posValor1[i];
			int dato = buscaElementoEnArray(arrayPosValor, posValor1[i]);

			ImageView img = (ImageView) findViewById(imgLayId[dato]);

			img.setImageResource(arrayImagenes[pos]);

		}

	}

	/**
	 * Uses the same mapping with prebuilt bitmaps: the slot showing value v gets bitmapPatron[v],
	 * which from generaBitmapCollage holds v + 1 copies.
	 */
	public void cargaImagenes1FilaCollage(int n_fila, int[] arrayPosValor,
			Bitmap[] bitmapPatron, int[] imgLayId) {

		for (int i = 0; i < posValor1.length; i++) {

			int pos = posValor1[i];

			int dato = buscaElementoEnArray(arrayPosValor, posValor1[i]);

			ImageView img = (ImageView) findViewById(imgLayId[dato]);

			BitmapDrawable bmd = new BitmapDrawable(bitmapPatron[pos]);
			img.setImageDrawable(bmd);

		}

	}

	/**
	 * Uses the same mapping for text: the slot showing value v gets array[v].
	 */
	public void cargaTextos1Fila(int n_fila, int[] arrayPosValor,
			String[] array, int[] LayId) {

		for (int i = 0; i < posValor1.length; i++) {

			int pos = posValor1[i];
			int dato = buscaElementoEnArray(arrayPosValor, posValor1[i]);

			TextView txt = (TextView) findViewById(LayId[dato]);

			txt.setText(array[pos]);

		}

	}

	/**
	 * Applies the same match rule as compAciertos to the state alone, with no animation, sound or
	 * removal; a slot already flagged is not counted twice.
	 */
	public void compruebaAciertos() {

		int i = N_ACIERTOS;

		if (N_FILAS_MODO == 3) {
			if (posValor1[posFilaUno] == posValor2[posFilaDos]
					&& posValor2[posFilaDos] == posValor3[posFilaTres])
				if (arrayAciertos[posFilaUno] == 0) {
					arrayAciertos[posFilaUno] = 1;

					N_ACIERTOS++;
				}
		}

		else if (N_FILAS_MODO == 2) {
			if (posValor1[posFilaUno] == posValor2[posFilaDos])
				if (arrayAciertos[posFilaUno] == 0) {
					arrayAciertos[posFilaUno] = 1;

					N_ACIERTOS++;
				}

		}

		return;

	}

	/**
	 * Removes the matched column. The visible child of each row's flipper is detached, then every
	 * slot-indexed array is rebuilt one entry shorter without that row's visible index: row one's
	 * arrays, including arrayAciertos, drop posFilaUno, row two's drop posFilaDos and row three's
	 * drop posFilaTres.
	 */
	public void quitaColumnaVisible() {

		// Quita de cada fila la columna visible y compacta los arrays

		if (arrayTipoFila[0] == FILA_IMAGENES
				|| arrayTipoFila[0] == FILA_IMAGENES_SCALE
				|| arrayTipoFila[0] == FILA_IMAGENES_PARCIALES
				|| arrayTipoFila[0] == FILA_IMAGENES_COLLAGE) {
			// The row kind decides which id list holds the row's views; a row of kind FILA_NO
			// matches no test, so its flipper is left alone.
			View ColFila = findViewById(myfila1ImageIdList[posFilaUno]);
			ViewFlipper parent = (ViewFlipper) ColFila.getParent();
			parent.removeView(ColFila);
		}

		if (arrayTipoFila[0] == FILA_TEXTO) {
			View ColFila = findViewById(myfila1TextIdList[posFilaUno]);
			ViewFlipper parent = (ViewFlipper) ColFila.getParent();
			parent.removeView(ColFila);
		}

		if (arrayTipoFila[1] == FILA_IMAGENES
				|| arrayTipoFila[1] == FILA_IMAGENES_SCALE
				|| arrayTipoFila[1] == FILA_IMAGENES_PARCIALES
				|| arrayTipoFila[1] == FILA_IMAGENES_COLLAGE) {
			View ColFila = findViewById(myfila2ImageIdList[posFilaDos]);
			ViewFlipper parent = (ViewFlipper) ColFila.getParent();
			parent.removeView(ColFila);
		}

		if (arrayTipoFila[1] == FILA_TEXTO) {
			View ColFila = findViewById(myfila2TextIdList[posFilaDos]);
			ViewFlipper parent = (ViewFlipper) ColFila.getParent();
			parent.removeView(ColFila);
		}

		if (arrayTipoFila[2] == FILA_IMAGENES
				|| arrayTipoFila[2] == FILA_IMAGENES_SCALE
				|| arrayTipoFila[2] == FILA_IMAGENES_PARCIALES
				|| arrayTipoFila[2] == FILA_IMAGENES_COLLAGE) {
			View ColFila = findViewById(myfila3ImageIdList[posFilaTres]);
			ViewFlipper parent = (ViewFlipper) ColFila.getParent();
			parent.removeView(ColFila);
		}

		if (arrayTipoFila[2] == FILA_TEXTO) {
			View ColFila = findViewById(myfila3TextIdList[posFilaTres]);
			ViewFlipper parent = (ViewFlipper) ColFila.getParent();
			parent.removeView(ColFila);

		}

		// Example: with ten slots and posFilaUno 3, indices 0 to 2 and 4 to 9 are copied into nine
		// entries, so old slot 4 becomes slot 3.
		int[] arrayAciertosN = new int[arrayAciertos.length - 1];
		int[] arrayTicksFila1N = new int[arrayTicksFila1.length - 1];
		int[] arrayTicksFila2N = new int[arrayTicksFila2.length - 1];
		int[] arrayTicksFila3N = new int[arrayTicksFila3.length - 1];

		// Arrays con las posiciones aleatorias en cada una de las 3 filas.
		int[] posValor1N = new int[posValor1.length - 1];
		int[] posValor2N = new int[posValor2.length - 1];
		int[] posValor3N = new int[posValor3.length - 1];

		int[] myfila1ImageIdListN = new int[myfila1ImageIdList.length - 1];

		int[] myfila2ImageIdListN = new int[myfila2ImageIdList.length - 1];

		int[] myfila3ImageIdListN = new int[myfila3ImageIdList.length - 1];

		int[] myfila1TextIdListN = new int[myfila1TextIdList.length - 1];
		int[] myfila2TextIdListN = new int[myfila2TextIdList.length - 1];
		int[] myfila3TextIdListN = new int[myfila3TextIdList.length - 1];

		int j = 0;
		int k = 0;
		int l = 0;
		int i = 0;

		// One pass over the old indices fills all three rows' copies, with separate write indices
		// j, k and l because each row skips a different index.
		for (i = 0; i < arrayAciertos.length; i++) {

			if (i != posFilaUno) {
				arrayAciertosN[j] = arrayAciertos[i];
				arrayTicksFila1N[j] = arrayTicksFila1[i];
				posValor1N[j] = posValor1[i];
				myfila1ImageIdListN[j] = myfila1ImageIdList[i];
				myfila1TextIdListN[j] = myfila1TextIdList[i];
				j = j + 1;
			}

			if (i != posFilaDos) {
				arrayTicksFila2N[k] = arrayTicksFila2[i];
				posValor2N[k] = posValor2[i];
				myfila2ImageIdListN[k] = myfila2ImageIdList[i];
				myfila2TextIdListN[k] = myfila2TextIdList[i];
				k = k + 1;
			}

			if (i != posFilaTres) {

				arrayTicksFila3N[l] = arrayTicksFila3[i];
				posValor3N[l] = posValor3[i];
				myfila3ImageIdListN[l] = myfila3ImageIdList[i];
				myfila3TextIdListN[l] = myfila3TextIdList[i];

				l = l + 1;

			}

		}

		// After the removal the same index names the next slot; only an index that was the last
		// one steps back, to the new last slot. Example: N_POSICIONES 10 and posFilaDos 9 give 8.
		if (posFilaUno == (N_POSICIONES - 1))
			posFilaUno--;
		if (posFilaDos == (N_POSICIONES - 1))
			posFilaDos--;
		if (posFilaTres == (N_POSICIONES - 1))
			posFilaTres--;

		// The fields get fresh arrays sized from the compacted copies, and the loop below copies
		// the entries across.
		arrayAciertos = new int[arrayAciertosN.length];
		arrayTicksFila1 = new int[arrayAciertosN.length];
		arrayTicksFila2 = new int[arrayAciertosN.length];
		arrayTicksFila3 = new int[arrayAciertosN.length];
		posValor1 = new int[arrayAciertosN.length];
		posValor2 = new int[arrayAciertosN.length];
		posValor3 = new int[arrayAciertosN.length];

		myfila1ImageIdList = new int[myfila1ImageIdListN.length];
		myfila2ImageIdList = new int[myfila2ImageIdListN.length];
		myfila3ImageIdList = new int[myfila3ImageIdListN.length];
		myfila1TextIdList = new int[myfila1TextIdListN.length];
		myfila2TextIdList = new int[myfila2TextIdListN.length];
		myfila3TextIdList = new int[myfila3TextIdListN.length];

		// Lowered only after the tests above, which compare against the old count.
		N_POSICIONES--;

		for (i = 0; i < arrayAciertos.length; i++) {

			arrayAciertos[i] = arrayAciertosN[i];
			arrayTicksFila1[i] = arrayTicksFila1N[i];
			arrayTicksFila2[i] = arrayTicksFila2N[i];
			arrayTicksFila3[i] = arrayTicksFila3N[i];
			posValor1[i] = posValor1N[i];
			posValor2[i] = posValor2N[i];
			posValor3[i] = posValor3N[i];
			myfila1ImageIdList[i] = myfila1ImageIdListN[i];
			myfila2ImageIdList[i] = myfila2ImageIdListN[i];
			myfila3ImageIdList[i] = myfila3ImageIdListN[i];
			myfila1TextIdList[i] = myfila1TextIdListN[i];
			myfila2TextIdList[i] = myfila2TextIdListN[i];
			myfila3TextIdList[i] = myfila3TextIdListN[i];

		}

	}

	public void esperaUnPoco(int ms) {

		Handler mHandler = new Handler();

	}

	/**
	 * The current layout must contain R.id.gallery; a tap plays sound 14 and passes the tapped
	 * position as the level id to DisparaArranqueNivel.
	 */
	public void cargaGalleryInicio() {

		Gallery gallery1 = (Gallery) findViewById(R.id.gallery);
		gallery1.setAdapter(new AddImgAdp1(this));

		gallery1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView parent, View v, int position,
					long id) {

				SoundManager.playSound(14, 1);

				DisparaArranqueNivel(position);

			}

		});

	}

	/**
	 * Gallery adapter over Imgid1, where both the item and its id are the position itself.
	 */
	public class AddImgAdp1 extends BaseAdapter {
		int GalItemBg;
		private Context cont;

		public AddImgAdp1(Context c) {
			cont = c;
		}

		public int getCount() {
			return Imgid1.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Creates a new 150x225 px ImageView on every call, without reusing convertView, and
		 * stretches the image with FIT_XY.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imgView = new ImageView(cont);

			imgView.setImageResource(Imgid1[position]);
			imgView.setLayoutParams(new Gallery.LayoutParams(150, 225));
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			// GalItemBg keeps its default 0 here, and setBackgroundResource(0) removes any
			// background.
			imgView.setBackgroundResource(GalItemBg);
			return imgView;
		}
	}

	/**
	 * Opens the language popup anchored to the tapped view; the choice arrives in the listener set
	 * up by preparaBatchCambioIdioma.
	 */
	public void myClickBotonIdioma(View view) {

		mQuickAction.show(view);

	}

	/**
	 * Applies the language in IDIOMA. The flag is repainted first; levels whose text does not
	 * depend on language only reload sounds, and the digit learning levels NUMEROS_AP1 and AP2
	 * also replay the current slot's sound. All other levels save the language and restart the
	 * activity so their texts load again.
	 */
	public void clickBotonIdioma2() {

		pintaBandera(IDIOMA);

		// These four levels show only images or digit text, which ObtenTextosIdioma reads from the
		// single numeros array, so reloading the sounds is enough.
		if (N_NIVEL == ID_NIVEL_ANIMALES_Q2 || N_NIVEL == ID_NIVEL_NUMEROS_Q1
				|| N_NIVEL == ID_NIVEL_COLORES_Q3 || N_NIVEL == ID_NIVEL_FORMAS_Q2) {

			// CARGA SONIDOS ALTERNATIVOS
			SoundManager.loadSoundsNivelIdioma(N_TIPO, IDIOMA);

			return;
		}

		else if (N_NIVEL == ID_NIVEL_NUMEROS_AP1
				|| N_NIVEL == ID_NIVEL_NUMEROS_AP2) {

			// CARGA SONIDOS ALTERNATIVOS
			SoundManager.loadSoundsNivelIdioma(N_TIPO, IDIOMA);

			// Reproduce el sonido de la posición actual
			SoundManager.playSound(OFFSET_SONIDOS + posFilaUno, 1f);

			return;
		}

		else {

			// Before the restart, the flag button is hidden and the cambioidioma2 text is shown in
			// its place.
			ImageView bidioma = (ImageView) findViewById(R.id.botonidioma);
			bidioma.setVisibility(View.GONE);

			TextView bidioma2 = (TextView) findViewById(R.id.cambioidioma2);
			bidioma2.setVisibility(View.VISIBLE);

			SharedPreferences sharedPref = PreferenceManager
					.getDefaultSharedPreferences(this);
			// commit writes synchronously, so the new instance's onCreate reads the new
			// Idioma_pref; startActivity followed by finish replaces this instance with one for
			// the same level and type.
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putString("Idioma_pref", "" + IDIOMA);
			editor.commit();

			Intent intent = new Intent();
			intent.setClass(this, ViewFlipperActivity.class);
			intent.putExtra("idNivel", N_NIVEL);
			intent.putExtra("idTipo", N_TIPO);
			startActivity(intent);
			finish();

		}

	}

	/**
	 * Steps IDIOMA through ES, HU, EN, DE, FR, KO and back to ES, repainting the flag; an unknown
	 * code stays as it is. The remaining steps match clickBotonIdioma2.
	 */
	public void myClickBotonIdioma2(View view) {

		switch (IDIOMA) {
		case ES:
			IDIOMA = HU;
			pintaBandera(IDIOMA);
			break;

		case HU:
			IDIOMA = EN;
			pintaBandera(IDIOMA);
			break;

		case EN:
			IDIOMA = DE;
			pintaBandera(IDIOMA);
			break;

		case DE:
			IDIOMA = FR;
			pintaBandera(IDIOMA);
			break;

		case FR:
			IDIOMA = KO;
			pintaBandera(IDIOMA);
			break;

		case KO:
			IDIOMA = ES;
			pintaBandera(IDIOMA);
			break;

		default:
			break;

		}

		if (N_NIVEL == ID_NIVEL_ANIMALES_Q2 || N_NIVEL == ID_NIVEL_NUMEROS_Q1
				|| N_NIVEL == ID_NIVEL_COLORES_Q3 || N_NIVEL == ID_NIVEL_FORMAS_Q2) {

			// CARGA SONIDOS ALTERNATIVOS
			SoundManager.loadSoundsNivelIdioma(N_TIPO, IDIOMA);

			return;
		}

		else if (N_NIVEL == ID_NIVEL_NUMEROS_AP1
				|| N_NIVEL == ID_NIVEL_NUMEROS_AP2) {

			// CARGA SONIDOS ALTERNATIVOS
			SoundManager.loadSoundsNivelIdioma(N_TIPO, IDIOMA);

			// Reproduce el sonido de la posición actual
			SoundManager.playSound(OFFSET_SONIDOS + posFilaUno, 1f);

			return;
		}

		else {

			ImageView bidioma = (ImageView) findViewById(R.id.botonidioma);
			bidioma.setVisibility(View.GONE);

			TextView bidioma2 = (TextView) findViewById(R.id.cambioidioma2);
			bidioma2.setVisibility(View.VISIBLE);

			SharedPreferences sharedPref = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putString("Idioma_pref", "" + IDIOMA);
			editor.commit();

			Intent intent = new Intent();
			intent.setClass(this, ViewFlipperActivity.class);
			intent.putExtra("idNivel", N_NIVEL);
			intent.putExtra("idTipo", N_TIPO);
			startActivity(intent);
			finish();

		}

	}

	/**
	 * Sets the flag background of R.id.botonidioma for the given code; an unknown code leaves it
	 * unchanged.
	 */
	public void pintaBandera(int idioma) {

		ImageView img = (ImageView) findViewById(R.id.botonidioma);

		if (idioma == ES)
			img.setBackgroundResource(R.drawable.spain);
		if (idioma == HU)
			img.setBackgroundResource(R.drawable.hungary);
		if (idioma == EN)
			img.setBackgroundResource(R.drawable.uk);
		if (idioma == DE)
			img.setBackgroundResource(R.drawable.germany);
		if (idioma == FR)
			img.setBackgroundResource(R.drawable.france);
		if (idioma == KO)
			img.setBackgroundResource(R.drawable.koreasur);

	}

	/**
	 * Turns a level id into row kinds and ArrancaNivel arguments. Each case builds a new six-entry
	 * kind array, so unset rows stay FILA_NO, and stores it in arrayTipoFila before the call.
	 */
	public void DisparaArranqueNivel(int nivel) {

		int[] tiposFila;

		N_NIVEL = nivel;

		switch (nivel) {

		case ID_NIVEL_COLORES_AP1:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;
			tiposFila[1] = FILA_IMAGENES_SCALE;

			arrayTipoFila = tiposFila;

			// Arguments in order: mode, content type, language, sound offset 11, rows compared,
			// row kinds, three AltFila values, then text view ids, image resources and image view
			// ids for rows one to three; null marks what a row does not use.
			ArrancaNivel(MODO_APRENDIZAJE, TIPO_COLORES, IDIOMA, 11, 2,
					arrayTipoFila, 140, 280, 0, myfila1TextIdList, null, null,
					null, ImageListColores, null, null, myfila2ImageIdList,
					null);

			break;

		case ID_NIVEL_COLORES_Q1:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;
			tiposFila[1] = FILA_IMAGENES_SCALE;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_QUIZ, TIPO_COLORES, IDIOMA, 11, 2,
					arrayTipoFila, 140, 280, 0, myfila1TextIdList, null, null,
					null, ImageListColores, null, null, myfila2ImageIdList,
					null);

			break;

		case ID_NIVEL_COLORES_Q2:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_APRENDIZAJE, TIPO_NUMEROS_DIG, IDIOMA, 11, 1,
					arrayTipoFila, 420, 0, 0, myfila1TextIdList, null, null,
					null, null, null, null, null, null);

			break;

		case ID_NIVEL_COLORES_Q3:

			tiposFila = new int[6];

			// Three FILA_IMAGENES_PARCIALES rows pass the images only once, as row one's, because
			// cargaImagenes3Filas cuts each picture across all three rows.
			tiposFila[0] = FILA_IMAGENES_PARCIALES;
			tiposFila[1] = FILA_IMAGENES_PARCIALES;
			tiposFila[2] = FILA_IMAGENES_PARCIALES;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_QUIZ, TIPO_COLORES, IDIOMA, 11, 3,
					arrayTipoFila, 140, 140, 140, null, null, null,
					ImageListColores, null, null, myfila1ImageIdList,
					myfila2ImageIdList, myfila3ImageIdList);

			break;

		case ID_NIVEL_NUMEROS_AP1:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_APRENDIZAJE, TIPO_NUMEROS_DIG, IDIOMA, 11, 1,
					arrayTipoFila, 420, 0, 0, myfila1TextIdList, null, null,
					null, null, null, null, null, null);

			break;

		case ID_NIVEL_NUMEROS_AP2:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;
			// Row two gets generated collages, so no image resources are passed for it.
			tiposFila[1] = FILA_IMAGENES_COLLAGE;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_APRENDIZAJE, TIPO_NUMEROS_DIG, IDIOMA, 11, 2,
					arrayTipoFila, 140, 280, 0, myfila1TextIdList, null, null,
					null, null, null, null, myfila2ImageIdList, null);

			break;

		case ID_NIVEL_NUMEROS_AP3:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;
			tiposFila[1] = FILA_TEXTO;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_APRENDIZAJE, TIPO_NUMEROS_DIG, IDIOMA, 11, 2,
					arrayTipoFila, 140, 280, 0, myfila1TextIdList,
					myfila2TextIdList, null, null, null, null, null, null, null);

			break;

		case ID_NIVEL_NUMEROS_Q1:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;
			tiposFila[1] = FILA_IMAGENES_COLLAGE;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_QUIZ, TIPO_NUMEROS_DIG, IDIOMA, 11, 2,
					arrayTipoFila, 140, 280, 0, myfila1TextIdList, null, null,
					null, null, null, null, myfila2ImageIdList, null);

			break;

		case ID_NIVEL_NUMEROS_Q2:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;
			tiposFila[1] = FILA_TEXTO;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_QUIZ, TIPO_NUMEROS_DIG, IDIOMA, 11, 2,
					arrayTipoFila, 140, 280, 0, myfila1TextIdList,
					myfila2TextIdList, null, null, null, null, null, null, null);

			break;

		case ID_NIVEL_NUMEROS_Q3:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;
			tiposFila[1] = FILA_TEXTO;
			// Row three gets the collages; row one shows digit text and row two the
			// language-specific numeros text.
			tiposFila[2] = FILA_IMAGENES_COLLAGE;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_QUIZ, TIPO_NUMEROS_DIG, IDIOMA, 11, 3,
					arrayTipoFila, 100, 100, 220, myfila1TextIdList,
					myfila2TextIdList, null, null, null, null, null, null,
					myfila3ImageIdList);

			break;

		case ID_NIVEL_FORMAS_AP1:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;
			tiposFila[1] = FILA_IMAGENES_SCALE;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_APRENDIZAJE, TIPO_FORMAS, IDIOMA, 11, 2,
					arrayTipoFila, 140, 280, 0, myfila1TextIdList, null, null,
					null, ImageListFormas, null, null, myfila2ImageIdList,
					null);

			break;

		case ID_NIVEL_FORMAS_Q1:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;
			tiposFila[1] = FILA_IMAGENES_SCALE;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_QUIZ, TIPO_FORMAS, IDIOMA, 11, 2,
					arrayTipoFila, 140, 280, 0, myfila1TextIdList, null, null,
					null, ImageListFormas, null, null, myfila2ImageIdList,
					null);

			break;

		case ID_NIVEL_FORMAS_Q2:

			tiposFila = new int[6];

			tiposFila[0] = FILA_IMAGENES_PARCIALES;
			tiposFila[1] = FILA_IMAGENES_PARCIALES;
			tiposFila[2] = FILA_IMAGENES_PARCIALES;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_QUIZ, TIPO_FORMAS, IDIOMA, 11, 3,
					arrayTipoFila, 140, 140, 140, null, null, null,
					ImageListFormas, null, null, myfila1ImageIdList,
					myfila2ImageIdList, myfila3ImageIdList);

			break;

		case ID_NIVEL_ANIMALES_AP1:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;
			tiposFila[1] = FILA_IMAGENES_SCALE;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_APRENDIZAJE, TIPO_ANIMALES, IDIOMA, 11, 2,
					arrayTipoFila, 140, 280, 0, myfila1TextIdList, null, null,
					null, ImageListAnimales, null, null, myfila2ImageIdList,
					null);

			break;

		case ID_NIVEL_ANIMALES_Q1:

			tiposFila = new int[6];

			tiposFila[0] = FILA_TEXTO;
			tiposFila[1] = FILA_IMAGENES_SCALE;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_QUIZ, TIPO_ANIMALES, IDIOMA, 11, 2,
					arrayTipoFila, 140, 280, 0, myfila1TextIdList, null, null,
					null, ImageListAnimales, null, null, myfila2ImageIdList,
					null);

			break;

		case ID_NIVEL_ANIMALES_Q2:

			tiposFila = new int[6];

			tiposFila[0] = FILA_IMAGENES_PARCIALES;
			tiposFila[1] = FILA_IMAGENES_PARCIALES;
			tiposFila[2] = FILA_IMAGENES_PARCIALES;

			arrayTipoFila = tiposFila;

			ArrancaNivel(MODO_QUIZ, TIPO_ANIMALES, IDIOMA, 11, 3,
					arrayTipoFila, 140, 140, 140, null, null, null,
					ImageListAnimales, null, null, myfila1ImageIdList,
					myfila2ImageIdList, myfila3ImageIdList);

			break;

		// An id without a case, such as ID_NIVEL_COLORES_AP2, changes nothing but N_NIVEL.
		default:
			break;

		}

	}

	/**
	 * Loads the sounds for a content type and language and always returns true.
	 */
	public boolean cargaSonidosNivel(int TipoNivel, int idioma) {

		SoundManager.loadSoundsNivelIdioma(TipoNivel, idioma);

		return true;

	}

	/**
	 * Returns the text array for a content type in a language. Digits (TIPO_NUMEROS_DIG) come from
	 * the single numeros array whatever the language; an unknown language keeps the _es arrays,
	 * and an unknown type returns numeros_es.
	 */
	public String[] ObtenTextosIdioma(int TipoNivel, int idioma) {

		// Render the string resource to localized text
		Resources res = getResources();
		String[] TextListColores = res.getStringArray(R.array.colores_es);
		String[] TextListNumeros = res.getStringArray(R.array.numeros_es);
		String[] TextListNumerosDig = res.getStringArray(R.array.numeros);
		String[] TextListAnimales = res.getStringArray(R.array.animales_es);
		String[] TextListFormas = res.getStringArray(R.array.formas_es);

		String[] ArrayTextos = res.getStringArray(R.array.numeros_es);

		switch (idioma) {
		case ES:
			TextListColores = res.getStringArray(R.array.colores_es);
			TextListNumeros = res.getStringArray(R.array.numeros_es);
			TextListAnimales = res.getStringArray(R.array.animales_es);
			TextListFormas = res.getStringArray(R.array.formas_es);
			break;

		case HU:
			TextListColores = res.getStringArray(R.array.colores_hu);
			TextListNumeros = res.getStringArray(R.array.numeros_hu);
			TextListAnimales = res.getStringArray(R.array.animales_hu);
			TextListFormas = res.getStringArray(R.array.formas_hu);
			break;
		case EN:
			TextListColores = res.getStringArray(R.array.colores_en);
			TextListNumeros = res.getStringArray(R.array.numeros_en);
			TextListAnimales = res.getStringArray(R.array.animales_en);
			TextListFormas = res.getStringArray(R.array.formas_en);
			break;
		case DE:
			TextListColores = res.getStringArray(R.array.colores_de);
			TextListNumeros = res.getStringArray(R.array.numeros_de);
			TextListAnimales = res.getStringArray(R.array.animales_de);
			TextListFormas = res.getStringArray(R.array.formas_de);
			break;
		case FR:
			TextListColores = res.getStringArray(R.array.colores_fr);
			TextListNumeros = res.getStringArray(R.array.numeros_fr);
			TextListAnimales = res.getStringArray(R.array.animales_fr);
			TextListFormas = res.getStringArray(R.array.formas_fr);
			break;

		case KO:
			TextListColores = res.getStringArray(R.array.colores_ko);
			TextListNumeros = res.getStringArray(R.array.numeros_ko);
			TextListAnimales = res.getStringArray(R.array.animales_ko);
			TextListFormas = res.getStringArray(R.array.formas_ko);
			break;

		}

		switch (TipoNivel) {
		case TIPO_COLORES:
			ArrayTextos = TextListColores;
			break;
		case TIPO_NUMEROS_DIG:
			ArrayTextos = TextListNumerosDig;
			break;
		case TIPO_NUMEROS:
			ArrayTextos = TextListNumeros;
			break;

		case TIPO_FORMAS:
			ArrayTextos = TextListFormas;
			break;

		case TIPO_ANIMALES:
			ArrayTextos = TextListAnimales;
			break;

		}

		return ArrayTextos;

	}

	/**
	 * Sets up a level: sounds and state first, then the quiz shuffle, a layout chosen and sized
	 * from the row kinds, the clock, the ad, the flag and finally each row's contents.
	 * setContentView must run before every findViewById below, and the shuffle must run before the
	 * row fills so the views follow the shuffled maps.
	 */
	public void ArrancaNivel(int tipoModo, int tipoNivel, int idioma,
			int offsetSonido, int nFilasModo, int[] TiposFila, int AltFila1,
			int AltFila2, int AltFila3, int[] ArrayTextIDs1,
			int[] ArrayTextIDs2, int[] ArrayTextIDs3, int[] ArrayImgs1,
			int[] ArrayImgs2, int[] ArrayImgs3, int[] ArrayImgIDs1,
			int[] ArrayImgIDs2, int[] ArrayImgIDs3) {

		SoundManager.loadSoundsNivelIdioma(tipoNivel, idioma);

		Modo = tipoModo;
		IDIOMA = idioma;
		N_FILAS_MODO = nFilasModo;
		arrayTipoFila = TiposFila;

		// Default band heights, replaced by whichever layout branch matches below.
		ALTURA_FILA1 = altoPantalla / 4;
		ALTURA_FILA2 = altoPantalla / 2;
		ALTURA_FILA3 = altoPantalla / 4;

		if (tipoModo == MODO_QUIZ) {
			desordenaArrayFila(2);
		}

		// Dependiendo del tipo de fila se pondrá un layout u otro

		if (TiposFila[0] == FILA_TEXTO && TiposFila[1] == FILA_NO) {

			// One text row: its flipper gets four fifths of the scaled height. Example:
			// altoPantalla 800 at 160 dpi gives (int)(800 * 1.5) = 1200, then 1200 * 4 / 5 = 960
			// px; at 240 dpi the factor is 1, giving 640 px.
			setContentView(R.layout.layout1fila1textb);

			ALTURA_FILA1 = ((int) (altoPantalla * (escala / relacionDensidad))) *4/5;
			ALTURA_FILA2 = 0;
			ALTURA_FILA3 = 0;

			ViewFlipper vflip1 = (ViewFlipper) this.findViewById(R.id.flipper);
			vflip1.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ALTURA_FILA1));

		}

		if (TiposFila[0] == FILA_TEXTO && TiposFila[1] == FILA_TEXTO
				&& TiposFila[2] == FILA_NO) {

			setContentView(R.layout.layout2filas2text);

			// Two text rows get a quarter and a half of the same scaled height; 1200 gives 300 and
			// 600 px.
			ALTURA_FILA1 = (((int) (altoPantalla * (escala / relacionDensidad)))) / 4;
			ALTURA_FILA2 = (((int) (altoPantalla * (escala / relacionDensidad)))) / 2;
			ALTURA_FILA3 = 0;

			ViewFlipper vflip1 = (ViewFlipper) this.findViewById(R.id.flipper);
			ViewFlipper vflip2 = (ViewFlipper) this.findViewById(R.id.flipper2);

			vflip1.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ALTURA_FILA1));
			vflip2.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ALTURA_FILA2));

		}

		if (TiposFila[0] == FILA_TEXTO
				&& (TiposFila[1] == FILA_IMAGENES
						|| TiposFila[1] == FILA_IMAGENES_SCALE || TiposFila[1] == FILA_IMAGENES_COLLAGE)
				&& TiposFila[2] == FILA_NO) {

			setContentView(R.layout.layout2filas1text1imgb);

			// A text row over an image row gets one fifth and three fifths of the screen height,
			// 160 and 480 px for 800.
			ALTURA_FILA1 = altoPantalla / 5;
			ALTURA_FILA2 = altoPantalla * 3 / 5;
			ALTURA_FILA3 = 0;

			ViewFlipper vflip1 = (ViewFlipper) this.findViewById(R.id.flipper);
			ViewFlipper vflip2 = (ViewFlipper) this.findViewById(R.id.flipper2);

			vflip1.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ALTURA_FILA1));
			vflip2.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ALTURA_FILA2));

		}

		if (TiposFila[0] == FILA_IMAGENES_PARCIALES
				&& TiposFila[1] == FILA_IMAGENES_PARCIALES
				&& TiposFila[2] == FILA_IMAGENES_PARCIALES
				&& TiposFila[3] == FILA_NO) {

			setContentView(R.layout.layout3filasimagenes);

			// Each of the three picture-third rows gets a quarter, 200 px for 800.
			ALTURA_FILA1 = altoPantalla / 4;
			ALTURA_FILA2 = altoPantalla / 4;
			ALTURA_FILA3 = altoPantalla / 4;

			ViewFlipper vflip1 = (ViewFlipper) this.findViewById(R.id.flipper);
			ViewFlipper vflip2 = (ViewFlipper) this.findViewById(R.id.flipper2);
			ViewFlipper vflip3 = (ViewFlipper) this.findViewById(R.id.flipper3);

			vflip1.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ALTURA_FILA1));
			vflip2.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ALTURA_FILA2));
			vflip3.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ALTURA_FILA3));

		}

		if (TiposFila[0] == FILA_TEXTO && TiposFila[1] == FILA_TEXTO
				&& TiposFila[2] == FILA_IMAGENES_COLLAGE && TiposFila[3] == FILA_NO) {

			// A collection is requested before inflating, ahead of the ten collage bitmaps built
			// below.
			System.gc();

			setContentView(R.layout.layout3filas2text1img);

			// Two text rows of one fifth each and a collage row of two fifths: 160, 160 and 320 px
			// for 800.
			ALTURA_FILA1 = altoPantalla / 5;
			ALTURA_FILA2 = altoPantalla / 5;
			ALTURA_FILA3 = altoPantalla * 2 / 5;

			ViewFlipper vflip1 = (ViewFlipper) this.findViewById(R.id.flipper);
			ViewFlipper vflip2 = (ViewFlipper) this.findViewById(R.id.flipper2);
			ViewFlipper vflip3 = (ViewFlipper) this.findViewById(R.id.flipper3);

			vflip1.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ALTURA_FILA1));
			vflip2.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ALTURA_FILA2));
			vflip3.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ALTURA_FILA3));

		}

		// FIN TIPOS FILA

		cronometro = (Chronometer) findViewById(R.id.chronometer1);
		// The base is the start time that compAciertos subtracts from elapsedRealtime at the tenth
		// match.
		cronometro.setBase(SystemClock.elapsedRealtime());
		cronometro.start();

		// Every layout chosen above must contain R.id.chronometer1, R.id.adView and
		// R.id.botonidioma, or these lookups return null and the calls throw.
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adreq = new AdRequest.Builder().build();
		adView.loadAd(adreq);

		ImageView img = (ImageView) findViewById(R.id.botonidioma);

		switch (IDIOMA) {
		case ES:
			img.setBackgroundResource(R.drawable.spain);
			break;
		case HU:
			img.setBackgroundResource(R.drawable.hungary);
			break;
		case EN:
			img.setBackgroundResource(R.drawable.uk);
			break;
		case DE:
			img.setBackgroundResource(R.drawable.germany);
			break;
		case FR:
			img.setBackgroundResource(R.drawable.france);
			break;
		case KO:
			img.setBackgroundResource(R.drawable.koreasur);
			break;

		}

		// Set before any sound that uses it, including the learning-mode start sound at the end.
		OFFSET_SONIDOS = offsetSonido;

		// Rows one and three use texts of the level's type, while row two text always uses the
		// TIPO_NUMEROS array in the current language.
		String[] ArrayTextos = ObtenTextosIdioma(tipoNivel, IDIOMA);
		String[] ArrayTextos2 = ObtenTextosIdioma(TIPO_NUMEROS, IDIOMA);

		// PINTAR FILA 1

		switch (TiposFila[0]) {

		case FILA_TEXTO:
			cargaTextos1Fila(1, posValor1, ArrayTextos, ArrayTextIDs1);
			break;

		case FILA_IMAGENES:
			cargaImagenes1Fila(1, posValor1, ArrayImgs1, ArrayImgIDs1);
			break;

		case FILA_IMAGENES_SCALE:
			cargaImagenes1FilaScale(1, posValor1, ArrayImgs1, ArrayImgIDs1);
			break;

		case FILA_IMAGENES_COLLAGE:

			Bitmap bitmapCollage[] = generaBitmapCollage();

			cargaImagenes1FilaCollage(1, posValor1, bitmapCollage, ArrayImgIDs1);

			break;

		// Picture thirds are placed for all three rows here; the switches for rows two and three
		// have no such case.
		case FILA_IMAGENES_PARCIALES:
			cargaImagenes3Filas(ArrayImgs1, ArrayImgIDs1, ArrayImgIDs2,
					ArrayImgIDs3);
			break;

		}

		switch (TiposFila[1]) {

		case FILA_TEXTO:
			cargaTextos1Fila(2, posValor2, ArrayTextos2, ArrayTextIDs2);
			break;

		case FILA_IMAGENES:
			cargaImagenes1Fila(2, posValor2, ArrayImgs2, ArrayImgIDs2);
			break;

		case FILA_IMAGENES_SCALE:
			cargaImagenes1FilaScale(2, posValor2, ArrayImgs2, ArrayImgIDs2);
			break;

		case FILA_IMAGENES_COLLAGE:

			Bitmap bitmapCollage[] = generaBitmapCollage();

			cargaImagenes1FilaCollage(2, posValor2, bitmapCollage, ArrayImgIDs2);

			break;

		}

		switch (TiposFila[2]) {

		case FILA_TEXTO:
			cargaTextos1Fila(3, posValor3, ArrayTextos, ArrayTextIDs3);
			break;

		case FILA_IMAGENES:
			cargaImagenes1Fila(3, posValor3, ArrayImgs3, ArrayImgIDs3);
			break;

		case FILA_IMAGENES_SCALE:
			cargaImagenes1FilaScale(3, posValor3, ArrayImgs3, ArrayImgIDs3);
			break;

		case FILA_IMAGENES_COLLAGE:

			Bitmap bitmapCollage[] = generaBitmapCollage();

			cargaImagenes1FilaCollage(3, posValor3, bitmapCollage, ArrayImgIDs3);

			break;

		}

		ImageView botonverificar = (ImageView) findViewById(R.id.botonverificar);
		LinearLayout bloquecronoscore = (LinearLayout) findViewById(R.id.bloquetiemposcore);

		// Learning mode announces slot 0 at once and hides the verify button and the time and
		// score block, which only quiz mode uses.
		if (tipoModo == MODO_APRENDIZAJE) {
			SoundManager.playSound(OFFSET_SONIDOS + posFilaUno, 1f);
			botonverificar.setVisibility(View.GONE);
			bloquecronoscore.setVisibility(View.GONE);
		} else {

			botonverificar.setVisibility(View.VISIBLE);
			bloquecronoscore.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Builds ten collages from one Imgid2 image picked at random, scaled to 100x150 and rotated by
	 * resizeImagen; entry i holds i + 1 copies on a 400x400 canvas.
	 */
	public Bitmap[] generaBitmapCollage() {

		Random rgenerador = new Random();

		int randompos = rgenerador.nextInt(Imgid2.length - 1);

		Bitmap bitmapOrg = BitmapFactory.decodeResource(this.getResources(),
				Imgid2[randompos]);

		Bitmap bitmapPatron = resizeImagen(bitmapOrg, 100, 150);

		// Each entry starts as the decoded source and is replaced in the loop while posValor1
		// still has ten entries.
		Bitmap[] bitmapCollage = { bitmapOrg, bitmapOrg, bitmapOrg, bitmapOrg,
				bitmapOrg, bitmapOrg, bitmapOrg, bitmapOrg, bitmapOrg,
				bitmapOrg };

		for (int i = 0; i < posValor1.length; i++) {

			bitmapCollage[i] = generaCollageImagenes(bitmapPatron, 400, 400,
					(i + 1));

		}

		return bitmapCollage;

	}

	/**
	 * Paints the flag for IDIOMA and returns 0 for every language.
	 */
	public int cambiaIdioma() {

		// Render the string resource to localized text
		Resources res = getResources();
		String[] TextListColores = res.getStringArray(R.array.colores_es);
		String[] TextListNumeros = res.getStringArray(R.array.numeros_es);
		String[] TextListFormas = res.getStringArray(R.array.formas_es);
		String[] TextListAnimales = res.getStringArray(R.array.animales_es);

		int OFFSET_IDIOMA = 0;

		ImageView img = (ImageView) findViewById(R.id.botonidioma);

		switch (IDIOMA) {

		case ES:
			OFFSET_IDIOMA = 0;

			TextListColores = res.getStringArray(R.array.colores_es);
			TextListNumeros = res.getStringArray(R.array.numeros_es);
			TextListFormas = res.getStringArray(R.array.formas_es);
			TextListAnimales = res.getStringArray(R.array.animales_es);
			img.setBackgroundResource(R.drawable.spain);

			break;

		case HU:
			OFFSET_IDIOMA = 0;

			TextListColores = res.getStringArray(R.array.colores_hu);
			TextListNumeros = res.getStringArray(R.array.numeros_hu);
			TextListFormas = res.getStringArray(R.array.formas_hu);
			TextListAnimales = res.getStringArray(R.array.animales_hu);

			img.setBackgroundResource(R.drawable.hungary);

			break;

		case EN:
			OFFSET_IDIOMA = 0;

			TextListColores = res.getStringArray(R.array.colores_en);
			TextListNumeros = res.getStringArray(R.array.numeros_en);
			TextListFormas = res.getStringArray(R.array.formas_en);
			TextListAnimales = res.getStringArray(R.array.animales_en);

			img.setBackgroundResource(R.drawable.uk);

			break;

		case DE:
			OFFSET_IDIOMA = 0;

			TextListColores = res.getStringArray(R.array.colores_de);
			TextListNumeros = res.getStringArray(R.array.numeros_de);
			TextListFormas = res.getStringArray(R.array.formas_de);
			TextListAnimales = res.getStringArray(R.array.animales_de);

			img.setBackgroundResource(R.drawable.germany);

			break;

		case FR:
			OFFSET_IDIOMA = 0;
			TextListColores = res.getStringArray(R.array.colores_fr);
			TextListNumeros = res.getStringArray(R.array.numeros_fr);
			TextListAnimales = res.getStringArray(R.array.animales_fr);
			TextListFormas = res.getStringArray(R.array.formas_fr);

			img.setBackgroundResource(R.drawable.france);

			break;

		case KO:
			OFFSET_IDIOMA = 0;
			TextListColores = res.getStringArray(R.array.colores_ko);
			TextListNumeros = res.getStringArray(R.array.numeros_ko);
			TextListAnimales = res.getStringArray(R.array.animales_ko);
			TextListFormas = res.getStringArray(R.array.formas_ko);

			img.setBackgroundResource(R.drawable.koreasur);

			break;

		}

		return OFFSET_IDIOMA;

	}

	/**
	 * Shows the end-of-game dialog. It formats the elapsed and best times as hh:mm:ss, saves a new
	 * per-level best under record1_nivel_ plus the level id together with the player name from
	 * Nombre_pref, and finishes the activity when OK is pressed.
	 */
	private void pantallaFinPartida(long tiempoPartida) {

		// Best time used when none is stored; 1,000,000,000 ms formats as 13:46:40, so any
		// finished game under about 277 hours becomes the first record.
		long nulo = 1000000000;

		int IDNivel = N_NIVEL;

		int i = N_TIPO;

		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);
		String jugador = sharedPref.getString("Nombre_pref", "Pru");

		// Hours wrap at 24 and each part is padded to two digits, so 83,500 ms gives 0 h, 1 min
		// and 23 s, shown as 00:01:23.
		int seconds = (int) (tiempoPartida / 1000) % 60;
		int minutes = (int) ((tiempoPartida / (1000 * 60)) % 60);
		int hours = (int) ((tiempoPartida / (1000 * 60 * 60)) % 24);

		String cSeconds = "" + seconds;
		String cMinutes = "" + minutes;
		String cHours = "" + hours;

		if (seconds < 10)
			cSeconds = "0" + cSeconds;
		if (minutes < 10)
			cMinutes = "0" + cMinutes;
		if (hours < 10)
			cHours = "0" + cHours;

		String cadenaTiempo = "" + cHours + ":" + cMinutes + ":" + cSeconds;

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// The record is read as a long keyed by level id, together with its holder's name, which
		// defaults to Nadie.
		Long record = prefs.getLong("record1_nivel_" + IDNivel, nulo);
		String recordman = prefs.getString("recordman1_nivel_" + IDNivel,
				"Nadie");

		int secondsRecord = (int) (record / 1000) % 60;
		int minutesRecord = (int) ((record / (1000 * 60)) % 60);
		int hoursRecord = (int) ((record / (1000 * 60 * 60)) % 24);

		String cSecondsRecord = "" + secondsRecord;
		String cMinutesRecord = "" + minutesRecord;
		String cHoursRecord = "" + hoursRecord;

		if (secondsRecord < 10)
			cSecondsRecord = "0" + cSecondsRecord;
		if (minutesRecord < 10)
			cMinutesRecord = "0" + cMinutesRecord;
		if (hoursRecord < 10)
			cHoursRecord = "0" + cHoursRecord;

		String cadenaTiempoRecord = "" + cHoursRecord + ":" + cMinutesRecord
				+ ":" + cSecondsRecord;

		String cadenaTexto, cadenaTexto0, cadenaTexto1, cadenaTexto2, cadenaTexto3, cadenaTexto4;

		// Only a strictly shorter time replaces the record; a tie shows the current-record
		// wording.
		if (tiempoPartida < record) {

			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("record1_nivel_" + IDNivel, tiempoPartida);
			editor.putString("recordman1_nivel_" + IDNivel, jugador);
			editor.commit();

			cadenaTexto = "New Record!!!";

			cadenaTexto0 = "" + jugador;
			cadenaTexto1 = "you did it in:";
			cadenaTexto2 = "" + cadenaTiempo;
			cadenaTexto3 = "Previous Record:";
			cadenaTexto4 = "" + cadenaTiempoRecord + " (" + recordman + ")";

		}

		else {
			cadenaTexto = "Well done!!!";

			cadenaTexto0 = "" + jugador;
			cadenaTexto1 = "you did it in:";
			cadenaTexto2 = "" + cadenaTiempo;
			cadenaTexto3 = "Current Record:";
			cadenaTexto4 = "" + cadenaTiempoRecord + " (" + recordman + ")";

		}

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// The record layout replaces the default one only for a new record; both layouts must
		// define dialogoFila0 to dialogoFila4.
		View layout = inflater.inflate(R.layout.dialogofinnivelsinrecord,
				(ViewGroup) findViewById(R.id.dialogofinnivel));

		if (tiempoPartida < record) {
			layout = inflater.inflate(R.layout.dialogofinnivel,
					(ViewGroup) findViewById(R.id.dialogofinnivel));
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.rocketmini);
		builder.setTitle(cadenaTexto);
		builder.setView(layout);

		TextView text0 = (TextView) layout.findViewById(R.id.dialogoFila0);
		text0.setText(cadenaTexto0);

		TextView text1 = (TextView) layout.findViewById(R.id.dialogoFila1);
		text1.setText(cadenaTexto1);

		TextView text2 = (TextView) layout.findViewById(R.id.dialogoFila2);
		text2.setText(cadenaTexto2);

		TextView text3 = (TextView) layout.findViewById(R.id.dialogoFila3);
		text3.setText(cadenaTexto3);

		TextView text4 = (TextView) layout.findViewById(R.id.dialogoFila4);
		text4.setText(cadenaTexto4);

		// The dialog cannot be dismissed except through OK, and OK finishes the activity.
		builder.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								finish();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * An alternative end screen: it detaches the current tree, shows pantalla_fin_partida and
	 * prints the player name with the time from the idTiempoPartida extra, which is 0 if absent.
	 * The parts are not padded, so 83,500 ms shows as 0:1:23.
	 */
	public void pantallaFinPartida2() {

		unbindDrawables(findViewById(R.id.contenedor));
		System.gc();

		setContentView(R.layout.pantalla_fin_partida);

		long nulo = 0;

		long tiempoPartida = getIntent().getLongExtra("idTiempoPartida", nulo);

		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);
		String jugador = sharedPref.getString("Nombre_pref", "Pru");

		SoundManager.playSound(2, 1);

		int seconds = (int) (tiempoPartida / 1000) % 60;
		int minutes = (int) ((tiempoPartida / (1000 * 60)) % 60);
		int hours = (int) ((tiempoPartida / (1000 * 60 * 60)) % 24);

		TextView textTiempo = (TextView) findViewById(R.id.textofinpartida2);
		textTiempo.setText("" + jugador + ", lo has conseguido!!!\n" + hours
				+ ":" + minutes + ":" + seconds);

		Animation zoomStar = android.view.animation.AnimationUtils
				.loadAnimation(this, R.anim.animacion_zoom_star);

		Animation zoomStar2 = android.view.animation.AnimationUtils
				.loadAnimation(this, R.anim.animacion_zoom_star2);

		Animation zoomStar3 = android.view.animation.AnimationUtils
				.loadAnimation(this, R.anim.animacion_zoom_star3);

		zoomStar.reset();
		zoomStar2.reset();
		zoomStar3.reset();

		ImageView imagenStar = (ImageView) findViewById(R.id.imagenStar);
		imagenStar.setVisibility(View.VISIBLE);
		// Each of the three stars runs a different zoom animation.
		imagenStar.startAnimation(zoomStar3);

		ImageView imagenStar3 = (ImageView) findViewById(R.id.imagenStar3);
		imagenStar3.setVisibility(View.VISIBLE);
		imagenStar3.startAnimation(zoomStar);

		ImageView imagenStar2 = (ImageView) findViewById(R.id.imagenStar2);
		imagenStar2.setVisibility(View.VISIBLE);
		imagenStar2.startAnimation(zoomStar2);

	}

	/**
	 * Only About and Exit are added; the order values 2 and 4 place Exit after About.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(Menu.NONE, MENU_ABOUT, 2, "About");
		menu.add(Menu.NONE, MENU_CERRAR, 4, "Exit");

		return true;
	}

	/**
	 * Dispatches on the item id; the MENU_AYUDA branch opens preferences for an item whose id is
	 * 0.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == MENU_CERRAR) {

			finish();

		} else if (item.getItemId() == MENU_AYUDA) {

			lanzaPreferencias();

		}

		else if (item.getItemId() == MENU_ABOUT) {
			lanzaDialogoAbout();
		}

		return true;
	}

	// ABRIR SETTINGS/PREFERENCIAS
	public void lanzaPreferencias() {

		// Starts the Preferencias activity on top of this one.
		Intent intent = new Intent(this, Preferencias.class);
		startActivity(intent);

	}

	/**
	 * Shows the About text in a dialog that only its OK button closes.
	 */
	public void lanzaDialogoAbout() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"FlipApp Kids is an application that allows kids/babies to learn while playing, they can learn colors, animals, shapes and numbers in differnt languages. Hey parents, this will give extra time while you are in a restaurant or when you are traveling and your kids start getting impatient.\n This is as well a very good method to start learning different languages. Thanks to Alex and Sam Example, Jane Roe, John Doe, Kim, Pat Sample, Max y Chris Test for donating your voices for this project. My gratitute to all of you guys!!! Have fun!!!")
				.setCancelable(false)
				.setTitle("About")
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();

		alert.show();

	}

	/**
	 * Each button passes its literal straight to DisparaArranqueNivel, which compares it with the
	 * ID_NIVEL_ constants: 7 starts ID_NIVEL_NUMEROS_AP1, and 0 matches no case.
	 */
	public void botonNivelColoresAP(View view) {
		DisparaArranqueNivel(0);
	}

	public void botonNivelColoresQ1(View view) {
		DisparaArranqueNivel(1);
	}

	public void botonNivelColoresQ2(View view) {
	}

	public void botonNivelNumerosAP0(View view) {

		DisparaArranqueNivel(3);

	}

	public void botonNivelNumerosAP00(View view) {
		DisparaArranqueNivel(4);
	}

	public void botonNivelNumerosAP(View view) {
		DisparaArranqueNivel(5);
	}

	public void botonNivelNumerosQ1(View view) {
		DisparaArranqueNivel(6);
	}

	public void botonNivelNumerosQ2(View view) {

		DisparaArranqueNivel(7);
	}

	public void botonNivelNumerosQ3(View view) {

		DisparaArranqueNivel(8);
	}

	public void botonNivelFormasAP(View view) {

		DisparaArranqueNivel(9);
	}

	public void botonNivelFormasQ1(View view) {
		DisparaArranqueNivel(10);
	}

	public void botonNivelFormasQ2(View view) {

		DisparaArranqueNivel(11);
	}

	public void botonNivelAnimalesAP(View view) {
		DisparaArranqueNivel(12);
	}

	public void botonNivelAnimalesQ1(View view) {
		DisparaArranqueNivel(13);
	}

	public void botonNivelAnimalesQ2(View view) {
		DisparaArranqueNivel(14);
	}
}
