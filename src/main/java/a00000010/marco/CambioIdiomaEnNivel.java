package a00000010.marco;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Pass-through screen. It saves the chosen language, starts ViewFlipperActivity with the same
 * level and type, and closes itself.
 */
public class CambioIdiomaEnNivel extends Activity{
	
	int IDNivel=4;
	int IDTipo=23;
	 // Identificadores de todos los niveles
	final int ID_NIVEL_COLORES_AP1 = 1;
	final int ID_NIVEL_COLORES_AP2 =2;
	final int ID_NIVEL_COLORES_AP3 =3;
	final int ID_NIVEL_COLORES_Q1 =4;
	final int ID_NIVEL_COLORES_Q2 =5;
	final int ID_NIVEL_COLORES_Q3 =6;
	final int ID_NIVEL_NUMEROS_AP1 = 7;
	final int ID_NIVEL_NUMEROS_AP2 = 8;
	final int ID_NIVEL_NUMEROS_AP3 = 9;
	final int ID_NIVEL_NUMEROS_Q1 = 10;
	final int ID_NIVEL_NUMEROS_Q2 = 11;
	final int ID_NIVEL_NUMEROS_Q3 = 12;
	final int ID_NIVEL_FORMAS_AP1 =13;
	final int ID_NIVEL_FORMAS_AP2 =14;
	final int ID_NIVEL_FORMAS_AP3 =15;
	final int ID_NIVEL_FORMAS_Q1 =16;
	final int ID_NIVEL_FORMAS_Q2 =17;
	final int ID_NIVEL_FORMAS_Q3 =18;
	final int ID_NIVEL_ANIMALES_AP1 = 19;
	final int ID_NIVEL_ANIMALES_AP2 = 20;
	final int ID_NIVEL_ANIMALES_AP3 = 21;
	final int ID_NIVEL_ANIMALES_Q1 = 22;
	final int ID_NIVEL_ANIMALES_Q2 = 23;
	final int ID_NIVEL_ANIMALES_Q3 = 24;

	// The loading dialog, closed with this screen at the latest.
	ProgressDialog dialog;
	
	// Metodo onDestroy
	@Override
	protected void onDestroy() {
		dialog.dismiss();
		super.onDestroy();
		
		// Clears drawable callbacks across the whole tree, so the background drawables no longer
		// point back at this activity's views.
		unbindDrawables(findViewById(R.id.contenedor));
		System.gc();
	}
	
	// Metodos complementarios al onDestroy
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// Children are visited before removeAllViews, because removing them first would detach
		// them without clearing their callbacks.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	// Metodo onCreate
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.internivel);
		
		// Obtenemos el nivel al que debemos acceder
		IDNivel=getIntent().getIntExtra("idNivel", ID_NIVEL_ANIMALES_Q2);		 
		// Obtenemos el tipo de nivel al que accedemos (ese tipo sera el introducido por el usuario)
		IDTipo=getIntent().getIntExtra("idTipo", 4);

		// Obtenemos el idioma pulsado y lo almacenamos en las preferencias
		int IDIOMA_nuevo=getIntent().getIntExtra("idIDIOMA", 4);
		// Stored as a string because AyudaActivity reads "Idioma_pref" with getString and
		// parseInt. A stored int would make getString throw ClassCastException.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		// IDIOMA = 1 (ES) 2 (HU) 3 (EN) 4 (DE) 5 (FR) 6 (KO)
		editor.putString("Idioma_pref", "" + IDIOMA_nuevo);
		// commit writes synchronously, so the new language is stored before the next activity
		// starts.
		editor.commit();
		
		//progressDialog mientras se carga el nivel
		muestraProgressDialogCargaNivel();	
			
		//Invocamos al viewFlipper con el nivel adecuado para que genere todo para ese nivel
		Intent intent = new Intent();
		intent.setClass(CambioIdiomaEnNivel.this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", IDNivel);
		intent.putExtra("idTipo", IDTipo);		
		
		// Invocamos a la actividad con el nivel correspondiente y salimos
		startActivity(intent);
		// Finishing right after startActivity keeps this screen out of the back stack, so Back
		// from the level skips it.
		finish();
	}//Fin metodo onCreate

	//Mostrar un progressDialog durante 0.3s.
	public void muestraProgressDialogCargaNivel() {
		//Iniciamos el progressDialog
		dialog =
			ProgressDialog.show(this,"","Loading level...", true);
		Handler handler = new Handler();
		// The dialog is closed 300 ms later by a runnable on the UI thread, or by onDestroy if
		// this screen goes first.
		handler.postDelayed(new Runnable() {
				public void run() {
					//Cerramos el mensaje tras el tiempo de espera
					 dialog.dismiss();
				}
					}, 300);
	}
}
