/*
 * Runs the start screen of a kids' learning app. It asks once for cookie consent before loading
 * ads, shows the chosen language as a flag, and opens level panels per category whose buttons
 * launch ViewFlipperActivity with a level id and a category type. The language lives in the
 * default SharedPreferences under "Idioma_pref" as a number string from 1 to 6: onCreate and
 * onResume read it to pick a flag, pintaBandera writes it, and cargaCadenasTexto reads it to
 * choose the localized strings used by the menu and dialogs. Header buttons play a zoom animation
 * and run their action after a short Handler delay.
 */
package a00000010.marco;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FlipAppActivity extends Activity{

	private AdView adView;

	protected boolean _active = true;
	protected int _splashTime = 2000; 

	Context contexto;
	protected InitTask _inicializaSoundMangager;
	
	ImageView BotonIdioma; 
	
	/**
	 * Item ids for the options menu; onOptionsItemSelected maps each id back to its action.
	 */
	final int MENU_AYUDA = 0;
	final int MENU_CONFIGURACION = 1;
	final int MENU_CERRAR = 2;
	final int MENU_PRUEBA = 3;
	final int MENU_RATEIT = 4;
	final int MENU_RECOMIENDA = 5;
	final int MENU_MASAPPS = 6;


	/**
	 * Category codes sent as the "idTipo" extra; the level buttons send TIPO_COLORES,
	 * TIPO_NUMEROS, TIPO_FORMAS and TIPO_ANIMALES.
	 */
	final int TIPO_COLORES = 0;
	final int TIPO_NUMEROS_DIG = 1;
	final int TIPO_NUMEROS = 2;
	final int TIPO_FORMAS = 3;
	final int TIPO_ANIMALES = 4;


	final ProgressDialog dialog = null;

	/**
	 * Level ids sent as the "idNivel" extra, six per category in the order AP1, AP2, AP3, Q1, Q2,
	 * Q3. Colours take 1 to 6, numbers 7 to 12, shapes 13 to 18 and animals 19 to 24.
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

	int[] ImgOpciones = { R.drawable.rojo,
			R.drawable.cuadradoverde,
			R.drawable.leon};


	int[] ImgOpcionesColores ={
			R.drawable.cuadradorojo,
			R.drawable.cuadradorojo,
			R.drawable.cuadradorojo,
			R.drawable.cuadradorojo
	};


	Bitmap[] bitmapCollage;


	/**
	 * Language codes. Their values match the numbers stored in "Idioma_pref" and the action ids of
	 * the quick-action items. Minus one, they are the indexes into the banderas flag array, so FR
	 * = 5 picks index 4.
	 */
	final int ES= 1;
	final int HU= 2;
	final int EN= 3;
	final int DE= 4;
	final int FR= 5;
	final int KO= 6;
	/**
	 * Last language picked in the quick-action popup; it starts as ES and onCreate does not load
	 * it from preferences.
	 */
	int IDIOMA = ES;
	QuickAction mQuickAction;
	public static final String MY_SHARED_PREF = "MisPreferencias";
	/**
	 * Consent dialog built by muestraDialogoCookies, kept as a field so the accept button and
	 * onDestroy can both dismiss it.
	 */
	private Dialog dialog_cookies;
	
	/**
	 * Replaced by each level button just before startActivity.
	 */
	Intent intent;
	View VistaPantallaInicial;


	@Override
	protected void onDestroy() {
		// The consent dialog is shown again by onCreate until it is accepted.
		if (dialog_cookies != null)
			dialog_cookies.dismiss();
		// After super, the view tree under R.id.contenedor is taken apart, so that id must exist
		// in the current layout; unbindDrawables needs a non-null view.
		super.onDestroy();
		unbindDrawables(findViewById(R.id.contenedor));
		System.gc();
	}

	/**
	 * Walks the tree depth-first. Each background drawable loses its callback so it no longer
	 * refers to its view, and each group is emptied only after all its children have been visited.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView; requesting it afterwards
		// makes the framework throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 

		setContentView(R.layout.layoutinicio);	
		BotonIdioma = (ImageView) findViewById(R.id.botonidioma);

		final SharedPreferences prefs = PreferenceManager
		         .getDefaultSharedPreferences(this);
			
		 // Ads load only once consent is stored. Until then the consent dialog is shown, and its
		 // accept button loads the ad instead of this branch.
		 boolean FLAG_ACEPTACION_POLITICA_COOKIES=prefs.getBoolean("FLAG_ACEPTACION_POLITICA_COOKIES",false);
			
		 AdView view = (AdView)findViewById(R.id.adView);	
			if(!FLAG_ACEPTACION_POLITICA_COOKIES){
				muestraDialogoCookies("Cookies");
			}else{
					 AdView adView = (AdView)findViewById(R.id.adView);	
		             AdRequest adreq = new AdRequest.Builder()
		             .build();
		             adView.loadAd(adreq);
		         }
		SharedPreferences sharedPref
		= PreferenceManager.getDefaultSharedPreferences(this);
		// The language is stored as a string, and a missing value falls back to "1" (Spanish). A
		// non-numeric stored value makes parseInt throw.
		String cadIdioma = sharedPref.getString("Idioma_pref","1");
		int control = Integer.parseInt(cadIdioma);

		Resources res = getResources();
	    TypedArray icons = res.obtainTypedArray(R.array.banderas);
	    // Stored codes start at 1 while array indexes start at 0, so "Idioma_pref" = "3" reads
	    // index 2. A code larger than the array length fails here.
	    Drawable drawable = icons.getDrawable(control - 1);
	    icons.recycle();

		ImageView img = (ImageView) findViewById(R.id.botonidioma);
		img.setImageDrawable(drawable);

		intent = new Intent(this, ViewFlipperActivity.class);



		// Each item's action id is its language code, and the click listener copies that code into
		// IDIOMA.
		ActionItem acceptSpanish 	= new ActionItem(ES, "Spanish", getResources().getDrawable(R.drawable.spain));
		ActionItem acceptHungarian 	= new ActionItem(HU, "Hungarian", getResources().getDrawable(R.drawable.hungary));
		ActionItem acceptEnglishUK 	= new ActionItem(EN, "English", getResources().getDrawable(R.drawable.uk));
		ActionItem acceptFrench		= new ActionItem(FR, "French", getResources().getDrawable(R.drawable.france));
		ActionItem acceptGerman 	= new ActionItem(DE, "German", getResources().getDrawable(R.drawable.germany));
		ActionItem acceptKorean 	= new ActionItem(KO, "Korean", getResources().getDrawable(R.drawable.koreasur));

		mQuickAction = new QuickAction(this);

		mQuickAction.addActionItem(acceptSpanish);
		mQuickAction.addActionItem(acceptHungarian);
		mQuickAction.addActionItem(acceptEnglishUK);
		mQuickAction.addActionItem(acceptFrench);
		mQuickAction.addActionItem(acceptGerman);
		mQuickAction.addActionItem(acceptKorean);	

		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
			// pos indexes the popup's items, while actionId carries the language code. The flag is
			// repainted and saved 50 ms later on the main thread.
			public void onItemClick(QuickAction source, int pos, int actionId) {			
				source.getActionItem(pos);

				IDIOMA=actionId;

				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {				
					@Override
					public void run() {
						pintaBandera(IDIOMA);
					}
				}, 50);
			}
		});

		mQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {			
			@Override
			public void onDismiss() {				
			}
		});	
	}


	/**
	 * Rereads the stored language each time the screen comes back, so a language changed while
	 * another activity was on top shows up as a new flag.
	 */
	protected void onResume() {
		super.onResume();


		SharedPreferences sharedPref
		= PreferenceManager.getDefaultSharedPreferences(this);
		String cadIdioma = sharedPref.getString("Idioma_pref","1");
		int control = Integer.parseInt(cadIdioma);

		Resources res = getResources();
	    TypedArray icons = res.obtainTypedArray(R.array.banderas);
	    Drawable drawable = icons.getDrawable(control - 1);
	    icons.recycle();

		ImageView img = (ImageView) findViewById(R.id.botonidioma);
		img.setImageDrawable(drawable);

	}



	/**
	 * Builds a non-cancelable dialog with a custom layout whose single button closes the activity.
	 */
	private void muestraDialogo1(){

		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogofinnivel,(ViewGroup)findViewById(R.id.dialogofinnivel));	

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Enhorabuena!!!");
		builder.setIcon(R.drawable.rocketmini);
		builder.setView(layout);

		TextView fila1 = (TextView)layout.findViewById(R.id.dialogoFila1);
		fila1.setText("TextoFila1");
		TextView fila2 = (TextView)layout.findViewById(R.id.dialogoFila2);
		fila2.setText("TextoFila2");

		builder.setCancelable(false)
		.setPositiveButton("x", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {				
				finish();

			}			
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Exit confirmation: Yes finishes the activity, while No only cancels the dialog.
	 */
	private void muestraDialogo2(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Prueba");
		builder.setIcon(R.drawable.rocketmini);
		builder.setMessage("Are you sure you want to exit?")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				FlipAppActivity.this.finish();

			}


		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}


	/**
	 * Starts the slide-left animation on the board and hides all four level panels; muestraNiveles
	 * then makes one of them visible.
	 */
	public void ocultaNiveles(){

		LinearLayout opcionesColores = (LinearLayout) findViewById(R.id.nivelesColores);
		LinearLayout opcionesNumeros = (LinearLayout) findViewById(R.id.nivelesNumeros);
		LinearLayout opcionesFormas = (LinearLayout) findViewById(R.id.nivelesFormas);
		LinearLayout opcionesAnimales = (LinearLayout) findViewById(R.id.nivelesAnimales);

		Animation slideL = AnimationUtils.loadAnimation(this, R.anim.slideleft);
		slideL.reset();
		LinearLayout greenboard = (LinearLayout) findViewById(R.id.greenboardtrasp);
		greenboard.startAnimation(slideL);

		opcionesColores.setVisibility(View.GONE);						
		opcionesNumeros.setVisibility(View.GONE);
		opcionesFormas.setVisibility(View.GONE);
		opcionesAnimales.setVisibility(View.GONE);

	}

	/**
	 * position picks the category: 0 colours, 1 numbers, 2 shapes, 3 animals. Any other value only
	 * starts the slide-right animation and leaves every panel hidden.
	 */
	public void muestraNiveles(int position){

		LinearLayout opcionesColores = (LinearLayout) findViewById(R.id.nivelesColores);
		LinearLayout opcionesNumeros = (LinearLayout) findViewById(R.id.nivelesNumeros);
		LinearLayout opcionesFormas = (LinearLayout) findViewById(R.id.nivelesFormas);
		LinearLayout opcionesAnimales = (LinearLayout) findViewById(R.id.nivelesAnimales);

		Animation slideR = AnimationUtils.loadAnimation(this, R.anim.slideright);
		slideR.reset();
		LinearLayout greenboard = (LinearLayout) findViewById(R.id.greenboardtrasp);
		greenboard.startAnimation(slideR);

		ImageView imagenfondo = (ImageView) findViewById(R.id.imagenfondoinicio);

		switch (position){

		case 0:
			imagenfondo.setBackgroundResource(R.drawable.verde);
			opcionesColores.setVisibility(View.VISIBLE);
			break;

		case 1:
			opcionesNumeros.setVisibility(View.VISIBLE);


			// The numbers background is drawn at run time on a 400 by 400 bitmap that starts fully
			// transparent. It shows an outlined red "1" in 420-pixel text, with its left edge at x
			// = 100 and its baseline at y = 350.
			Bitmap cs = Bitmap.createBitmap(400 , 400 , Bitmap.Config.ARGB_8888);
			Canvas comboImage = new Canvas(cs);

			Paint paint = new Paint();			
			paint.setStyle(Paint.Style.STROKE);			
			paint.setStrokeWidth(20);
			paint.setColor(Color.RED);
			
			paint.setTextSize(420);			
			comboImage.drawText("1", 100, 350, paint);
			
			BitmapDrawable bmd1 = new BitmapDrawable(cs);
			imagenfondo.setBackgroundDrawable(bmd1);

			break;
		case 2:
			imagenfondo.setBackgroundResource(R.drawable.cuadradoazul);
			opcionesFormas.setVisibility(View.VISIBLE);
			break;

		case 3:
			imagenfondo.setBackgroundResource(R.drawable.leon);
			opcionesAnimales.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}


	/**
	 * The four header buttons share one pattern. The button is made visible and its zoom animation
	 * starts, then 50 ms later every panel is hidden and the one for this category is shown.
	 */
	public void botonCabeceraNivelColores(View view){		

		Animation shake = AnimationUtils.loadAnimation(this, R.anim.animacion_zoom_op);
		shake.reset();
		ImageView imagenBoton =(ImageView) findViewById(R.id.botoncolores);
		imagenBoton.setVisibility(View.VISIBLE);
		imagenBoton.startAnimation(shake); 
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {			
			@Override
			public void run() {
				ocultaNiveles();
				muestraNiveles(0);				
			}
		}, 50);
	}

	public void botonCabeceraNivelNumeros(View view){

		Animation shake = AnimationUtils.loadAnimation(this, R.anim.animacion_zoom_op);
		shake.reset();
		ImageView imagenBoton =(ImageView) findViewById(R.id.botonnumeros);
		imagenBoton.setVisibility(View.VISIBLE);
		imagenBoton.startAnimation(shake); 
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {			
			@Override
			public void run() {								
				ocultaNiveles();
				muestraNiveles(1);
			}
		}, 50);
	}

	public void botonCabeceraNivelFormas(View view){

		Animation shake = AnimationUtils.loadAnimation(this, R.anim.animacion_zoom_op);
		shake.reset();
		ImageView imagenBoton =(ImageView) findViewById(R.id.botonformas);
		imagenBoton.setVisibility(View.VISIBLE);
		imagenBoton.startAnimation(shake); 
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {			
			@Override
			public void run() {								
				ocultaNiveles();
				muestraNiveles(2);
			}
		}, 50);

		ocultaNiveles();
		muestraNiveles(2);
	}

	public void botonCabeceraNivelAnimales(View view){

		Animation shake = AnimationUtils.loadAnimation(this, R.anim.animacion_zoom_op);
		shake.reset();
		ImageView imagenBoton =(ImageView) findViewById(R.id.botonanimales);
		imagenBoton.setVisibility(View.VISIBLE);
		imagenBoton.startAnimation(shake); 
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {			
			@Override
			public void run() {				
				ocultaNiveles();
				muestraNiveles(3);
			}
		}, 50);
	}

	/**
	 * The flag button opens the preferences screen directly, without the zoom animation the other
	 * header buttons use.
	 */
	public void myClickBotonIdioma(View view){
		lanzaPreferencias();	
	}

	/**
	 * Sets the button background to the flag for the given code, then saves the code as a string.
	 * For example, 4 becomes "4", which onResume and cargaCadenasTexto parse back. Codes outside 1
	 * to 6 change no flag but are still saved.
	 */
	public void pintaBandera(int idioma){

		ImageView img = (ImageView) findViewById(R.id.botonidioma);

		if(idioma ==ES)	
			img.setBackgroundResource(R.drawable.spain);

		if(idioma ==HU)	
			img.setBackgroundResource(R.drawable.hungary);

		if(idioma ==EN)	
			img.setBackgroundResource(R.drawable.uk);

		if(idioma ==DE)	
			img.setBackgroundResource(R.drawable.germany);

		if(idioma ==FR)	
			img.setBackgroundResource(R.drawable.france);

		if(idioma ==KO)	
			img.setBackgroundResource(R.drawable.koreasur);


		final SharedPreferences prefs =
				PreferenceManager.getDefaultSharedPreferences(this);

		SharedPreferences.Editor editor = prefs.edit();

		editor.putString("Idioma_pref", ""+idioma);

		// commit writes synchronously, so the value is stored before the method returns.
		editor.commit();


	}


	/**
	 * The delay before the action differs by button: 70 ms here and for exit, 80 ms for help.
	 */
	public void myClickBotonConfig(View view){		

		Animation shake = AnimationUtils.loadAnimation(this, R.anim.animacion_zoom_op);
		shake.reset();
		ImageView imagenBoton =(ImageView) findViewById(R.id.botonidioma4);
		imagenBoton.setVisibility(View.VISIBLE);
		imagenBoton.startAnimation(shake); 
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {			
			@Override
			public void run() {
				lanzaPreferencias();
			}
		}, 70);
	}

	public void myClickBotonAyuda(View view){

		Animation shake = AnimationUtils.loadAnimation(this, R.anim.animacion_zoom_op);
		shake.reset();
		ImageView imagenAyuda =(ImageView) findViewById(R.id.botonidioma2);
		imagenAyuda.setVisibility(View.VISIBLE);
		imagenAyuda.startAnimation(shake); 
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {			
			@Override
			public void run() {
				lanzaAyuda();
			}
		}, 80);

	}

	public void myClickBotonSalir(View view){	
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.animacion_zoom_op);
		shake.reset();
		ImageView imagenBoton =(ImageView) findViewById(R.id.botonidioma3);
		imagenBoton.setVisibility(View.VISIBLE);
		imagenBoton.startAnimation(shake); 

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {			
			@Override
			public void run() {			
				finish();
			}
		}, 70);

		finish();
	}


	/**
	 * Each level button shows the short loading dialog, then starts ViewFlipperActivity with its
	 * level id and category code.
	 */
	public void botonNivelColoresAP(View view){	
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_COLORES_AP1);
		intent.putExtra("idTipo", TIPO_COLORES);
		startActivity(intent);
	}

	public void botonNivelColoresQ1(View view){
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_COLORES_Q1);
		intent.putExtra("idTipo", TIPO_COLORES);
		startActivity(intent);
	}

	public void botonNivelColoresQ2(View view){
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_COLORES_Q2);
		intent.putExtra("idTipo", TIPO_COLORES);
		startActivity(intent);
	}

	public void botonNivelColoresQ3(View view){
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_COLORES_Q3);
		intent.putExtra("idTipo", TIPO_COLORES);
		startActivity(intent);
	}

	/**
	 * The three number buttons AP0, AP00 and AP send levels 7, 8 and 9 in that order, all with
	 * TIPO_NUMEROS.
	 */
	public void botonNivelNumerosAP0(View view){

		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_NUMEROS_AP1);
		intent.putExtra("idTipo", TIPO_NUMEROS);
		startActivity(intent);

	}

	public void botonNivelNumerosAP00(View view){

		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_NUMEROS_AP2);
		intent.putExtra("idTipo", TIPO_NUMEROS);
		startActivity(intent);

	}

	public void botonNivelNumerosAP(View view){

		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_NUMEROS_AP3);
		intent.putExtra("idTipo", TIPO_NUMEROS);
		startActivity(intent);

	}

	public void botonNivelNumerosQ1(View view){
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_NUMEROS_Q1);
		intent.putExtra("idTipo", TIPO_NUMEROS);
		startActivity(intent);
	}

	public void botonNivelNumerosQ2(View view){

		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_NUMEROS_Q2);
		intent.putExtra("idTipo", TIPO_NUMEROS);
		startActivity(intent);
	}

	public void botonNivelNumerosQ3(View view){
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_NUMEROS_Q3);
		intent.putExtra("idTipo", TIPO_NUMEROS);
		startActivity(intent);
	}

	public void botonNivelFormasAP(View view){		
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_FORMAS_AP1);
		intent.putExtra("idTipo", TIPO_FORMAS);
		startActivity(intent);
	}

	public void botonNivelFormasQ1(View view){
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_FORMAS_Q1);
		intent.putExtra("idTipo", TIPO_FORMAS);
		startActivity(intent);
	}

	public void botonNivelFormasQ2(View view){
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_FORMAS_Q2);
		intent.putExtra("idTipo", TIPO_FORMAS);
		startActivity(intent);
	}

	public void botonNivelAnimalesAP(View view){
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_ANIMALES_AP1);
		intent.putExtra("idTipo", TIPO_ANIMALES);
		startActivity(intent);
	}

	public void botonNivelAnimalesQ1(View view){
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_ANIMALES_Q1);
		intent.putExtra("idTipo", TIPO_ANIMALES);
		startActivity(intent);
	}
	
	public void botonNivelAnimalesQ2(View view){
		muestraProgressDialogCargaNivel();

		intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", ID_NIVEL_ANIMALES_Q2);
		intent.putExtra("idTipo", TIPO_ANIMALES);
		startActivity(intent);
	}

	/**
	 * Shows an indeterminate dialog with no title and dismisses it after 300 ms, whatever the next
	 * screen is doing; callers start the next activity right after this returns.
	 */
	public void muestraProgressDialogCargaNivel(){
		final ProgressDialog dialog = ProgressDialog.show(this, "", "Loading level...", true);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {			
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 300);


	}


	/**
	 * Titles come from the localized array: entries 0 to 6 name the seven items, so every language
	 * array needs at least seven strings. All items share order 2, so they keep the order of these
	 * calls.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		String[] cadenasTexto = cargaCadenasTexto();

		menu.add(0, MENU_RATEIT, 2,cadenasTexto[0]).setIcon(R.drawable.puntua);
		menu.add(0, MENU_RECOMIENDA, 2,cadenasTexto[1]).setIcon(R.drawable.recomiendanos);
		menu.add(0, MENU_MASAPPS, 2,cadenasTexto[2]).setIcon(R.drawable.masapps);
		menu.add(0, MENU_PRUEBA, 2,cadenasTexto[3]).setIcon(R.drawable.about);
		menu.add(0, MENU_CERRAR, 2,cadenasTexto[4]).setIcon(R.drawable.salir);
		menu.add(0, MENU_AYUDA, 2,cadenasTexto[5]).setIcon(R.drawable.bullet_info);
		menu.add(0, MENU_CONFIGURACION, 2,cadenasTexto[6]).setIcon(R.drawable.config);
		return true; 		

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()== MENU_CERRAR)				
		{
			finish();
		}
		else if(item.getItemId()== MENU_AYUDA)
		{
			lanzaAyuda();
		}else if(item.getItemId()== MENU_CONFIGURACION)
		{
			lanzaPreferencias();

		}else if(item.getItemId()== MENU_PRUEBA)
		{
			lanzaDialogoAbout();
		}
		else if(item.getItemId()== MENU_RATEIT)
		{
			muestraDialogRateIt();
		}
		else if(item.getItemId()== MENU_MASAPPS)
		{
			muestraDialogMasApps();
		}
		else if(item.getItemId()== MENU_RECOMIENDA)
		{
			muestraDialogRecomienda();
		}
		return true;
	}

	public void lanzaPreferencias() {
		Intent intent =new Intent(this, Preferencias.class);	
		startActivity(intent );
	}

	public void lanzaAyuda(){
		Intent intent = new Intent(this, AyudaActivity.class);		
		startActivity(intent );
	}

	/**
	 * The text is fixed English and does not come from the localized array.
	 */
	public void lanzaDialogoAbout(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("FlipApp Kids is an application that allows kids/babies to learn while playing, they can learn colors, animals, shapes and numbers in differnt languages. Hey parents, this will give extra time while you are in a restaurant or when you are traveling and your kids start getting impatient.\n This is as well a very good method to start learning different languages. Thanks to Alex and Sam Doe, Jane Roe, John Smith, Mary, Peter Brown, Paul y Chris White for donating your voices for this project. My gratitute to all of you guys!!! Have fun!!!").setCancelable(false)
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
	 * Loads sounds off the main thread. doInBackground ignores its Context arguments and passes
	 * the contexto field to SoundManager, then onPostExecute sets the start layout again on the
	 * main thread.
	 */
	protected class InitTask extends AsyncTask<Context, Integer, String>
	{

		@Override
		protected String doInBackground(Context... params) {

			SoundManager.getInstance();
			SoundManager.initSounds(contexto);
			SoundManager.loadSounds();

			return "COMPLETE!";
		}

		protected void onPreExecute() 
		{
			super.onPreExecute();
		}

		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		protected void onCancelled() {
			super.onCancelled();
		}

		protected void onPostExecute(String result){

			// Replacing the content view rebuilds every view, so flag and panel state set earlier
			// is lost.
			setContentView(R.layout.layoutinicio);
			super.onPostExecute(result);

		}
	}

	/**
	 * The subject and body come from entries 22 and 23 of the localized array, and the chooser
	 * lets the user pick a mail app.
	 */
	public void myClickBotonEmailProblem(View view){	

		String[] cadenasTexto = cargaCadenasTexto();
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		String aEmailList[] = { "contact@developer.example" };

		String sub =cadenasTexto[22];
		String body = cadenasTexto[23];

		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(emailIntent, "email"));
	}


	public void myClickDialogRateIt(View view){

		muestraDialogRateIt();	
	}

	/**
	 * Shows the rating layout inside a plain dialog with no title and no buttons of its own.
	 */
	public void muestraDialogRateIt(){
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogo_rateit,
				(ViewGroup) findViewById(R.id.dialogoRateIt));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		AlertDialog alert = builder.create();

		alert.show();
	}

	/**
	 * The store link comes from a string resource rather than a literal.
	 */
	public void myClickBotonRateIt(View view){

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(getString(R.string.app_ruta_market)));
		startActivity(intent);

	}


	/**
	 * Offers every app that accepts plain text, with the store URL from a string resource as the
	 * text.
	 */
	public void myClickBotonRecomiendaFacebook(View v){

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,  getString(R.string.app_url_market));
		startActivity(Intent.createChooser(sharingIntent,"Grítalo por ahi!!!"));
	}


	public void muestraDialogRecomienda(){

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogo_recomienda,
				(ViewGroup) findViewById(R.id.dialogoRecomienda));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		AlertDialog alert = builder.create();

		alert.show();
	}



	/**
	 * Starts from the English array and only switches for ES, HU and EN. Codes 4, 5 and 6 (DE, FR,
	 * KO) and any other number get English, while a stored "2" returns cadenas_texto_hu. A
	 * non-numeric stored value makes parseInt throw.
	 */
	public String[] cargaCadenasTexto(){

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String cadIdioma = sharedPref.getString("Idioma_pref","1");
		int control = Integer.parseInt(cadIdioma);
		Resources res = getResources();
		String[] cadenasTexto = res.getStringArray(R.array.cadenas_texto_en);
		switch (control){		
		case ES:
			cadenasTexto = res.getStringArray(R.array.cadenas_texto_es);
			break;
		case HU:
			cadenasTexto = res.getStringArray(R.array.cadenas_texto_hu);
			break;
		case EN:
			cadenasTexto = res.getStringArray(R.array.cadenas_texto_en);
			break;

		default:
			break;
		}
		return cadenasTexto;

	}


	/**
	 * Uses entry 24 for the title and entries 29 and 25 for the two rows, so the localized arrays
	 * need at least 30 entries.
	 */
	public void muestraDialogMasApps(){

		String[] cadenasTexto = cargaCadenasTexto();

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogo_masapps,
				(ViewGroup) findViewById(R.id.dialogoMasApps));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(cadenasTexto[24]);
		builder.setView(layout);

		
		String cadenaTexto1 = cadenasTexto[29];
		String cadenaTexto2 = cadenasTexto[25];

		TextView text1 = (TextView) layout.findViewById(R.id.dialogoFila1);
		text1.setText(cadenaTexto1);
		TextView text2 = (TextView) layout.findViewById(R.id.dialogoFila2);
		text2.setText(cadenaTexto2);


		AlertDialog alert = builder.create();
		alert.show();
	}

	public void myClickBotonMarket1(View view){

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://details?id=a00000010.marco"));
		startActivity(intent);

	}
	public void myClickBotonMarket1_1(View view){

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://details?id=a00000020.marco.ifrases"));
		startActivity(intent);

	}
	public void myClickBotonMarket1_2(View view){

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://details?id=a00000021.marco.ifrases"));
		startActivity(intent);

	}

	public void myClickBotonMarket2(View view){

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://search?q=srjware"));
		startActivity(intent);

	}

	public void myClickBotonMarket3(View view){

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://search?q=C.P.S."));
		startActivity(intent);
	}

	public void myClickBotonMarket4(View view){

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://search?q=SMZ4"));
		startActivity(intent);
	}

	public void myClickBotonMarket5(View view){

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://details?id=es.taapas.app"));
		startActivity(intent);

	}


	/**
	 * Shows a full-screen translucent consent dialog that Back cannot close, so the start screen
	 * stays covered until Accept is pressed.
	 */
	private void muestraDialogoCookies(String txt_cabecera){

		dialog_cookies = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog_cookies.setContentView(R.layout.dialogo_cookies);
		dialog_cookies.setCancelable(false);

		TextView cabecera = (TextView) dialog_cookies.findViewById(R.id.txt_cabecera);
		cabecera.setText(txt_cabecera);


		// More info opens the URL from a string resource and leaves the dialog open behind it.
		Button masInfoButton = (Button) dialog_cookies.findViewById(R.id.boton_dialogo_masinfo);
		masInfoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				Intent i = new Intent(Intent.ACTION_VIEW);

				String url_masinfo = getString(R.string.url_masinfo_cookies);

				i.setData(Uri.parse(url_masinfo));
				startActivity(i);

			}
		});


		Button aceptarButton = (Button) dialog_cookies.findViewById(R.id.boton_dialogo_aceptar);
		aceptarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Consent is saved first, so a later onCreate skips the dialog and loads the ad
				// itself. Then the ad is loaded for this session and the dialog is closed.
				final SharedPreferences prefs = PreferenceManager
				         .getDefaultSharedPreferences(FlipAppActivity.this);
					
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("FLAG_ACEPTACION_POLITICA_COOKIES", true);
				editor.commit();

				 AdView adView = (AdView)findViewById(R.id.adView);	
	                 AdRequest adreq = new AdRequest.Builder()
	                                .build();
	                 adView.loadAd(adreq); 

				dialog_cookies.dismiss();

			}
		});



		dialog_cookies.show();


	}


}
