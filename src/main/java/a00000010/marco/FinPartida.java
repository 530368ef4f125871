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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * End-of-game screen. It shows the player's time, keeps the best (lowest) time for each level in
 * the default shared preferences, and offers replay or exit.
 */
public class FinPartida extends Activity {

	int IDNivel = 4;
	int IDTipo = 23;
	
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

	// The loading dialog shown by replay, closed with this screen at the latest.
	ProgressDialog dialog;
	
	@Override
    protected void onDestroy(){
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
        // Detaches every drawable from its view and empties the layout, so nothing still points at
        // the views after the activity is gone.
        unbindDrawables(findViewById(R.id.contenedor));
        System.gc();
    }
	
	private void unbindDrawables(View view) {
        // Clears the background's callback first, so the drawable no longer refers back to this
        // view.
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
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc(); // llamada al "GarbageCollector" para liberar recursos si es necesario
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Quito el titulo de la actividad en pantalla y el icono
		setContentView(R.layout.pantalla_fin_partida);
		
		// Obtenemos el tiempo de la partida pasado como parametro por el Intent
		long nulo = 1000000000;
		// If the extra is missing, the time is 1000000000 ms. The saved record uses the same
		// default, so the check below is false and nothing is saved.
		long tiempoPartida = getIntent().getLongExtra("idTiempoPartida", nulo);
		IDNivel = getIntent().getIntExtra("idNivel", ID_NIVEL_ANIMALES_Q2);
		IDTipo = getIntent().getIntExtra("idTipo", 4);
		
		
		// Nombre del Jugador
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this); // Obtener valores de las preferencias de la aplicacion
		String jugador = sharedPref.getString("Nombre_pref", "Pru");
		
		
		
		String cadenaTiempo = "";
		// The cast comes before the modulo. Hours wrap at 24, and parts have no padding: 75500 ms
		// gives "0:1:15", and 1000000000 ms gives "13:46:40".
		int seconds = (int) (tiempoPartida / 1000) % 60 ;
		int minutes = (int) ((tiempoPartida / (1000*60)) % 60);
		int hours   = (int) ((tiempoPartida / (1000*60*60)) % 24);
		
		cadenaTiempo = hours+":"+minutes+":"+seconds;
		
		
		
		String cadenaTexto = "";
		String recordman = "";
		String cadenaTiempoRecord = "";
		
		SharedPreferences PreferenciasRecord = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Records are keyed by level only, not by type. A level that has no record yet returns the
		// same default used above.
		Long record = PreferenciasRecord.getLong("record1_nivel_"+IDNivel, nulo);
		recordman = PreferenciasRecord.getString("recordman1_nivel_"+IDNivel, "Nadie");
		
		
		int secondsRecord = (int) (record / 1000) % 60 ;
		int minutesRecord = (int) ((record / (1000*60)) % 60);
		int hoursRecord   = (int) ((record / (1000*60*60)) % 24);
		
		cadenaTiempoRecord = hoursRecord+":"+minutesRecord+":"+secondsRecord;
		
		// Si hemos superado el record anterior, actualizamos las preferencias con el nuevo
		if (tiempoPartida < record){
			//actualizamos las Preferencias con el nombre y el nuevo record
			SharedPreferences.Editor editorShare = PreferenciasRecord.edit();
			editorShare.putLong("record1_nivel_"+IDNivel, tiempoPartida);
			editorShare.putString("recordman1_nivel_"+IDNivel, jugador);
			// This is a synchronous write, so the new record is saved before the text is built.
			editorShare.commit();
			
			cadenaTexto = "New Record!!!"+"\n"+ jugador+" you did it in:\n"+cadenaTiempo;
		}
		
		else{
			cadenaTexto = jugador+" you did it in: "+cadenaTiempo+"\n"+"Current record:\n"+recordman+"..."+cadenaTiempoRecord;
		}
		
		
		TextView textTiempo = (TextView) findViewById(R.id.textofinpartida2);
		textTiempo.setText(cadenaTexto);
		
		
		Animation zoomStar;
		Animation zoomStar2;
		Animation zoomStar3;

		zoomStar = AnimationUtils.loadAnimation(this,R.anim.animacion_zoom_star);
		zoomStar2 = AnimationUtils.loadAnimation(this,R.anim.animacion_zoom_star2);
		zoomStar3 = AnimationUtils.loadAnimation(this,R.anim.animacion_zoom_star3);

		zoomStar.reset();
		zoomStar2.reset();
		zoomStar3.reset();
		
		ImageView imagenStar = (ImageView) findViewById(R.id.imagenStar);
		imagenStar.setVisibility(View.VISIBLE);
		imagenStar.startAnimation(zoomStar3);
		
		ImageView imagenStar3 = (ImageView) findViewById(R.id.imagenStar3);
		imagenStar3.setVisibility(View.VISIBLE);
		imagenStar3.startAnimation(zoomStar);
		
		ImageView imagenStar2 = (ImageView) findViewById(R.id.imagenStar2);
		imagenStar2.setVisibility(View.VISIBLE);
		imagenStar2.startAnimation(zoomStar2);
		
		
	}

	
	/**
	 * Starts the same level and type again. Finishing here keeps this screen out of the back
	 * stack.
	 */
	public void myClickBotonReplay(View view) {
		muestraProgressDialogCargaNivel();
		Intent intent = new Intent(this, ViewFlipperActivity.class);
		intent.putExtra("idNivel", IDNivel);
		intent.putExtra("idTipo", IDTipo);
		startActivity(intent);
		finish();
	}
	
	
	public void myClickBotonNext(View view) {
		
	    // Only closes this screen and returns to whatever activity started it.
	    finish();
	}
	
	public void muestraProgressDialogCargaNivel(){
		// Mostramos un ProgressDialog mientras carga el nuevo nivel
		dialog = ProgressDialog.show(this, "", "Loading level...", true);
	    // El siguiente código cierra la progressDialog pasados 300 ms.
	    Handler handler = new Handler();
	    // The dialog closes after a fixed 300 ms, whether or not the level has finished loading,
	    // or in onDestroy if this screen goes first.
	    handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					dialog.dismiss();
				}
			}, 300);
	}
	
}
