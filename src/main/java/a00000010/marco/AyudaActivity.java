package a00000010.marco;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Help screen that walks through three steps (tap, swipe sideways, swipe down) with an animated
 * hand over three rows of image flippers. contadorPagAyuda holds the step: 1 to 3 show a step, and
 * 4 or 5 close the activity.
 */
public class AyudaActivity extends Activity {

	/**
	 * Language code read from "Idioma_pref". 1 ES, 2 HU, 3 EN and 5 FR have their own text, and
	 * any other value gets the English default.
	 */
	int IDIOMA;
	// Identificativos de componentes de las pantallas
	int[] ArrayImgIDs1 = { R.id.fli1img0, R.id.fli1img1, R.id.fli1img2 };

	int[] ArrayImgIDs2 = { R.id.fli2img0, R.id.fli2img1, R.id.fli2img2 };

	int[] ArrayImgIDs3 = { R.id.fli3img0, R.id.fli3img1, R.id.fli3img2 };

	/**
	 * Three figures. cargaImg3Filas cuts each one into three horizontal rows, one row per flipper.
	 */
	int[] ImagenesAyuda = { R.drawable.rocket, R.drawable.cuadradoverde,
			R.drawable.zebra };

	// Metodo onCreate
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 1.Elegir stream de audio (musica) para controlarlo con los botones
		// del dispositivo
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// 2.Pedir quitar titulo de la aplicacion.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 3.Cargar musica, solo se cargara la primera vez, siguientes veces no
		// es necesario
		SoundManager.getInstance();
		SoundManager.initSounds(this);
		SoundManager.loadSoundsNivelIdioma(4, ES);

		// Must stay after requestWindowFeature, which the platform rejects once content is set,
		// and before every findViewById below.
		setContentView(R.layout.frameayuda);
		// Funcion que carga un array de 3 figuras, cada una formada por 3 filas
		cargaImg3Filas(ImagenesAyuda, ArrayImgIDs1, ArrayImgIDs2, ArrayImgIDs3);

		// Read as a string, so whoever writes it must also use putString. The fallback "1" selects
		// Spanish, as on every other screen.
		String cadIdioma = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("Idioma_pref", "1");
		IDIOMA = Integer.parseInt(cadIdioma);
		// Fills the fields that the setText calls just below read. The field initializers,
		// declared further down, still run before onCreate, but they only give a Spanish summary
		// and empty button labels.
		generaTextoAyuda(IDIOMA);

		// Texto que informa
		TextView textoDescrip = (TextView) findViewById(R.id.descrip);
		textoDescrip.setText(TextoDescripcion0);

		TextView botonRepetir = (TextView) findViewById(R.id.botonAyudaRepetir);
		// 1.Al pulsar boton repetir se vuelve a mostrar el paso de ayuda
		// actual
		botonRepetir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// At step 0, before the first Next, no case matches and nothing happens.
				muestraAyuda(contadorPagAyuda);
			}

		});

		TextView botonSiguiente = (TextView) findViewById(R.id.botonAyudaSiguiente);
		// 1.Al pulsar boton siguiente se aumenta la variable contador y se
		// realiza una funcion que decide que mostrar en cada modo
		botonSiguiente.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Step 3 labels this button "back to menu", so the press that reaches 4 closes the
				// screen.
				contadorPagAyuda++;
				muestraAyuda(contadorPagAyuda);
			}

		});
		botonSiguiente.setText(TextoBoton1);
		botonRepetir.setText(TextoBoton2);

	}// Fin metodo onCreate

	
	/**
	 * Funcion que asigna el texto con las instrucciones dependiendo del idioma
	 * elegido por el usuario. (Idiomas con texto propio: ESPAÑOL, HÚNGARO,
	 * INGLÉS, FRANCÉS; el resto usa el INGLÉS)
	 * 
	 * @param idioma
	 */
	public void generaTextoAyuda(int idioma) {
		// DE (4) and KO (6) have no case of their own and fall to the English default.
		switch (idioma) {
		case ES:// Idioma Español
			TextoDescripcion0 = "AYUDA:\n 1.PULSA PIEZA para escuchar sonido.\n 2.DESLIZA IZQ o DCHA para mover piezas\n 3.DESLIZA ABAJO para comprobar aciertos.";
			TextoDescripcion1 = "1.PULSA PIEZA para escuchar sonido.\n Si pulsas una pieza te dirá que es";
			TextoDescripcion2 = "2.DESLIZA IZQ o DCHA para mover piezas.\n Las piezas se moverán de izquierda a derecha o viceversa.";
			TextoDescripcion3 = "3.DESLIZA ABAJO para comprobar aciertos.\n Desliza el dedo hacia abajo cuando hayas colocado las piezas formando una figura.";
			TextoBoton1 = "Siguiente";
			TextoBoton2 = "Otra vez";
			TextoBoton3 = "Volver al menú";
			
			break;
		case HU:// Idioma Húngaro
			TextoDescripcion0 = "Használati útmutató:\n 1.Bökj rá az ujjaddal és hallod a hangját.\n Húzd el az ujjad balra vagy jobbra ha lapozni akarsz.\n 3.Húzd le az ujjad föntről lefelé ha ellenőrizni akarod, jól csináltad-e.";
			TextoDescripcion1 = "1.Bökj rá az ujjaddal és megmondom, mi van a képen.";
			TextoDescripcion2 = "2.Húzd el az ujjad balra vagy jobbra ha lapozni akarsz.\n A lapok jobbra vagy balra fognak elmozdulni az ujjmozdulatnak megfelelően. Egyszerű, igaz?";
			TextoDescripcion3 = "3.Húzd le az ujjad föntről lefelé ha ellenőrizni akarod, jól csináltad-e.\n Húzd le az ujjad föntről lefelé, amikor a megfelelő sorrendbe tetted a lapokat.";
			TextoBoton1 = "Következő";
			TextoBoton2 = "Újra";
			TextoBoton3 = "Vissza a főmenübe";
			
			break;
		case EN:// Idioma Inglés
			TextoDescripcion0 = "INSTRUCTIONS:\n 1.PRESS on a TILE to hear its sound.\n" +
					" 2.SWIPE LEFT OR RIGHT to move the tiles \n 3.SWIPE DOWN to check if you have done it right.";
			TextoDescripcion1 = "1.Press on a tile and listen, I will tell you what it is.";
			TextoDescripcion2 = "2.SWIPE LEFT or RIGHT to move the tiles.\n Tiles will move left or right accordingly. Easy, isn't it:)";
			TextoDescripcion3 = "3.SWIPE DOWN to check if you are right or not.\n Swipe your finger down once you have put the tiles in the right order.";
			TextoBoton1 = "Next";
			TextoBoton2 = "Again";
			TextoBoton3 = "Back to menu";
			break;
		case FR:// Idioma Francés
			TextoDescripcion0="INSTRUCTIONS:\n 1. Appuyer sur la pièce pour entendre la prononciation\n 2.Faire glisser à droite ou à gauche pour changer de pièce 3. Faire glisser vers le bas pour vérifier la réponse";
			TextoDescripcion1="1. Appuie sur une pièce et écoute, je te dirai ce que c'est";
			TextoDescripcion2= "2. Fais glisser l'écran à gauche ou à droite pour changer de pièce.\n Les pièces se déplacent à gauche et à droite. Facile non?";
			TextoDescripcion3= "3. Fais glisser l'écran vers le bas pour vérifier si tu as la bonne réponse.\n Fais glisser l'écran vers le bas avec le doigt une fois les pièces remises dans le bon ordre";
			TextoBoton1="Suivant";
			TextoBoton2="Repeter";
			TextoBoton3="Retour (au menu)";
			break;
		default:// El texto para todos los idiomas no definidos es el INGLÉS (usaremos este idioma como alternativa)
			TextoDescripcion0 = "INSTRUCTIONS:\n 1.PRESS on a TILE to hear its sound.\n" +
					" 2.SWIPE LEFT OR RIGHT to move the tiles \n 3.SWIPE DOWN to check if you have done it right.";
			TextoDescripcion1 = "1.Press on a tile and listen, I will tell you what it is.";
			TextoDescripcion2 = "2.SWIPE LEFT or RIGHT to move the tiles.\n Tiles will move left or right accordingly. Easy, isn't it:)";
			TextoDescripcion3 = "3.SWIPE DOWN to check if you are right or not.\n Swipe your finger down once you have put the tiles in the right order.";
			TextoBoton1 = "Next";
			TextoBoton2 = "Again";
			TextoBoton3 = "Back to menu";
			break;
		}
	} // Fin de la funcion generaTextoAyuda

	// Textos que informan de lo que se debe hacer en cada modo de funcionamiento
		String TextoDescripcion0 = "AYUDA:\n 1.PULSA PIEZA para escuchar sonido.\n 2.DESLIZA IZQ o DCHA para mover piezas\n 3.DESLIZA ABAJO para comprobar aciertos.";
		String TextoDescripcion1 = "";
		String TextoDescripcion2 = "";
		String TextoDescripcion3 = "";
		String TextoBoton1 = "";
		String TextoBoton2 = "";
		String TextoBoton3 = "";
		// Definiciones de los idiomas admitidos
		final int ES = 1;// Español
		final int HU = 2;// Húngaro
		final int EN = 3;// Inglés
		final int DE = 4;// Alemán
		final int FR = 5;// Francés
		final int KO = 6;// Coreano

	// Paso actual de la ayuda que se esta mostrando
	int contadorPagAyuda = 0;

	/**
	 * Funcion que muestra datos dependiendo del modo seleccionado. El
	 * parametro de entrada representa el modo en el que se estan mostrando
	 * los datos.
	 * 
	 * @param contadorAyuda
	 * 1 TapFichas, 2 FlipFichas, 3 CompruebaAciertos, 4 y 5 fin
	 * 
	 */
	public void muestraAyuda(int contadorAyuda) {

		TextView botonRepetir = (TextView) findViewById(R.id.botonAyudaRepetir);
		TextView botonSiguiente = (TextView) findViewById(R.id.botonAyudaSiguiente);

		// Values outside 1 to 5, including 0, change nothing on screen.
		switch (contadorAyuda) {

		case 1:// primera
				// Mostrar instrucciones ayuda
			ayudaTapFichas();
			// mostrar texto 2 botones
			botonSiguiente.setText(TextoBoton1);
			botonRepetir.setText(TextoBoton2);
			botonRepetir.setVisibility(View.VISIBLE);
			break;
		case 2:// segunda
				// Mostrar intrucciones ayuda
			// mostrar texto 1 botón
			botonSiguiente.setText(TextoBoton1);
			botonRepetir.setText(TextoBoton2);
			// Again is hidden only on step 2; steps 1 and 3 show it.
			botonRepetir.setVisibility(View.GONE);
			ayudaFlipFichas();
			break;
		case 3:// tercera
				// Mostrar instrucciones ayuda
			botonSiguiente.setText(TextoBoton3);
			botonRepetir.setText(TextoBoton2);
			botonRepetir.setVisibility(View.VISIBLE);
			ayudaCompruebaAciertos();
			break;
		case 4:
			// si hay mas de 3 pasos meter aqui mas case
			finish();

			break;
		case 5:
		 // fin
			finish();
			break;
		}
	} // Fin de la funcion muestraAyuda

	// Funcion que muestra los datos relativos a mover las fichas de un lado a otro
	public void ayudaFlipFichas() {
		// Every delay below counts from this call, because all runnables are posted at once rather
		// than chained. The timeline is: 0 ms hand moves left to right; 500 ms first flipper moves
		// and sound plays; 1500 ms hand moves right to left; 2000 ms second flipper moves and
		// sound plays. Changing one delay does not shift the others.
		ImageView mano = (ImageView) findViewById(R.id.imagen5);
		TextView textoDescrip = (TextView) findViewById(R.id.descrip);
		textoDescrip.setText(TextoDescripcion2);
		// Obtenemos las animaciones
		Animation animManoIzqDcha = AnimationUtils.loadAnimation(this,
				R.anim.animacion_mano_izq_dcha);
		Animation animManoDchaIzq = AnimationUtils.loadAnimation(this,
				R.anim.animacion_mano_dcha_izq);
		// Reseteamos
		animManoIzqDcha.reset();
		animManoDchaIzq.reset();
		mano.startAnimation(animManoIzqDcha);
		// Secuenciacion a partir de aquí
		Handler handler = new Handler();
		// Mueve la ficha a la derecha y reproduce el sonido
		handler.postDelayed(new Runnable() {
			// The Handler was created on the UI thread, so these runnables run there and may touch
			// views.
			public void run() {
				mueveFichaDcha();
				SoundManager.playSound(1, 1);
			}
		}, 500); // hacemos un pre-delay fijo por la primera manita a la
					// izquierda

		handler.postDelayed(new Runnable() {
			public void run() {
				mano.startAnimation(animManoDchaIzq);

			}

		}, 1500);
		handler.postDelayed(new Runnable() {
			public void run() {
				mueveFichaIzq();
				SoundManager.playSound(1, 1);
			}
		}, 2000);
	}

	// Funcion que muestra los datos relativos a tocar las fichas
	public void ayudaTapFichas() {
		ImageView mano = (ImageView) findViewById(R.id.imagen5);
		TextView textoDescrip = (TextView) findViewById(R.id.descrip);
		textoDescrip.setText(TextoDescripcion1);

		// Obtenemos la animacion
		Animation animManoTap = AnimationUtils.loadAnimation(this,
				R.anim.animacion_mano_tap);
		// Hacemos un reset
		animManoTap.reset();
		mano.startAnimation(animManoTap);

		// Secuenciacion a partir de aquí
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				SoundManager.playSound(15, 1);
			}
		}, 300);

	}

	// Funcion que muestra los datos relativos a comprobar si se ha hecho bien
	// la figura formada
	public void ayudaCompruebaAciertos() {
		ImageView mano = (ImageView) findViewById(R.id.imagen5);
		TextView textoDescrip = (TextView) findViewById(R.id.descrip);
		textoDescrip.setText(TextoDescripcion3);
		Animation animManoArrAba = AnimationUtils.loadAnimation(this,
				R.anim.animacion_mano_arr_aba);

		animManoArrAba.reset();
		mano.startAnimation(animManoArrAba);
		Handler handler = new Handler();

		handler.postDelayed(new Runnable() {
			public void run() {
				SoundManager.playSound(3, 1);
			}
		}, 500);

	}

	// Funcion que mueve la ficha a la derecha (animaciones)
	public void mueveFichaDcha() {

		ViewFlipper mFlipper = (ViewFlipper) findViewById(R.id.flipper);
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper2);
		ViewFlipper flipper1 = (ViewFlipper) findViewById(R.id.flipper3);
		mFlipper.setInAnimation(AnimationUtils
				.loadAnimation(this, R.anim.push_right_in));
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_out));
		// showPrevious with the push_right pair makes the first row slide to the right.
		mFlipper.showPrevious();
	}

	// Funcion que mueve la ficha a la izquierda (animaciones)
	public void mueveFichaIzq() {
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
		ViewFlipper mFlipper2 = (ViewFlipper) findViewById(R.id.flipper2);
		ViewFlipper flipper1 = (ViewFlipper) findViewById(R.id.flipper3);

		mFlipper2.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		mFlipper2.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		// Here the second row moves, not the first, and it uses showNext with the push_left pair
		// to slide left.
		mFlipper2.showNext();
	}

	// ---------------------------------------------------
	// Funcion de carga de imagenes
	// ---------------------------------------------------
	public void cargaImg3Filas(int[] arrayImagenes, int[] arrayImgIDs1,
			int[] arrayImgIDs2, int[] arrayImgIDs3) {

		// Paso 1: Definir las posiciones de cada una de las FILAS del array de
		// IDs de las imagenes.
		// Ejemplo: Array_pos_1 tiene los numeros 3,2,1 esto nos indica que las
		// filas son la 3a, 2a y la 1a
		int[] posValor1 = { 2, 1, 0 };
		// Each array lists, slot by slot, which figure index of arrayImagenes that row shows. The
		// order differs per row, so the pieces of a figure start out misaligned.
		int[] posValor2 = { 1, 0, 2 };
		int[] posValor3 = { 0, 1, 2 };

		// Paso 2: Relacionar la posición del primer array con el segundo array y con
		// el tercer array. Obtenidos los 3 valores se le pasan a la función
		// cortaPegaImgParcial para que pinte la imagen
		int pos;
		int index2;
		int index3;
		// For example, i=0 gives pos 2, and 2 sits at index 2 in both posValor2 and posValor3, so
		// the zebra's rows go to fli1img0, fli2img2 and fli3img2. i=1 puts figure 1 in fli1img1,
		// fli2img0 and fli3img1. i=2 puts figure 0 in fli1img2, fli2img1 and fli3img0.
		for (int i = 0; i < posValor1.length; i++) {
			pos = posValor1[i];// posicion en el 1er array
			index2 = buscaElemEnArray(posValor2, posValor1[i]);// posicion en el
																// 2o array
			index3 = buscaElemEnArray(posValor3, posValor1[i]);// posicion en el
																// 3er array
			cortaPegaImgParcial(3, pos, arrayImagenes, arrayImgIDs1[i],
					arrayImgIDs2[index2], arrayImgIDs3[index3]);
		}
	}

	// -------------------------------------------------------------
	// Funcion que busca el indice en la que se encuentra un elemento dentro de un array
	// -------------------------------------------------------------
	public int buscaElemEnArray(int[] array, int elemento) {

		// indice de posicion del elemento
		int indice = -1;
		// para saber si he encontrado el elemento
		boolean noencontrado = true;
		// Recorremos el array hasta que encontremos un elemento igual al buscado
		// Almacenamos el indice en la que se encuentra el primero de estos.
		int i = 0;
		// Returns the first index that holds elemento. Precondition: elemento is present, since
		// the loop stops only on a match. Each posValor array holds 0, 1 and 2, so every lookup
		// here finds one.
		while (noencontrado) { // estas aqui mientras no lo encuentres
			if (array[i] == elemento) {
				noencontrado = false;
				indice = i;
			} else {
				i++;
			}
		}
		return indice;
	}

	// -------------------------------------------------------------
	// Funcion que corta las imagenes en varias partes
	// -------------------------------------------------------------
	public void cortaPegaImgParcial(int n_filas, int pos,
			int[] arrayImagenes, int imgLayId1, int imgLayId2, int imgLayId3) {

		// Imagen parcial en el primer ImageView (ViewFlipper)
		ImageView imgfila1 = (ImageView) findViewById(imgLayId1);
		// Imagen parcial en el segundo ImageView (ViewFlipper)
		ImageView imgfila2 = (ImageView) findViewById(imgLayId2);
		// Imagen parcial en el tercer ImageView (ViewFlipper)
		ImageView imgfila3 = (ImageView) findViewById(imgLayId3);

		// Cargamos la imagen en memoria y realizamos operaciones
		Bitmap bitmapOrg = BitmapFactory.decodeResource(this
				.getResources(), arrayImagenes[pos]);
		// Obtenemos más información sobre la imagen almacenada
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		// Definimos el ancho y el alto del objeto sobre los que ubicaremos
		// nuestra imagen
		int newWidth = 400;
		int newHeight = 600;// alto total de la ficha
		// Integer division. With height 301, altFila is 100, the slices cover rows 0-99, 100-199
		// and 200-299, and the last pixel row is dropped. 3*altFila never exceeds height, so the
		// third slice stays inside the bitmap.
		int altFila = height / 3;
		int doblealtFila = altFila * 2;
		// calculamos el escalado que se debe aplicar
		// con estos coeficientes
		float scaleWidth = ((float) newWidth) / width;
		// The scale is worked out for the whole figure, so each row comes out a third of
		// newHeight. A 200x300 source gives 2.0 and 2.0, and each 200x100 slice becomes 400x200;
		// three of them stack to 600.
		float scaleHeight = ((float) newHeight) / height;
		// Almacenamos la variable que tiene la información y se la mandamos al
		// método posScale
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Matrix matrix2 = new Matrix();
		matrix2.postScale(scaleWidth, scaleHeight);

		Matrix matrix3 = new Matrix();
		matrix3.postScale(scaleWidth, scaleHeight);

		// Y por fin creamos la nueva imagen cortada.
		//Debemos crear un nuevo bitmap por cada fila a partir del original.
		Bitmap resizedBitmap1, resizedBitmap2, resizedBitmap3;
		
		// Creamos el nuevo bitmap correspondiente a la primera fila de la imagen.
		resizedBitmap1 = Bitmap.createBitmap(bitmapOrg, 0, 0, width,
				altFila, matrix, true);// Ancho original y alto de las filas
															// de la imagen original
		//  Creamos el nuevo bitmap correspondiente a la segunda fila de la imagen.
		resizedBitmap2 = Bitmap.createBitmap(bitmapOrg, 0, altFila,
				width, altFila, matrix2, true);
		//  Creamos el nuevo bitmap correspondiente a la tercera fila de la imagen.
		resizedBitmap3 = Bitmap.createBitmap(bitmapOrg, 0, doblealtFila,
				width, altFila, matrix3, true);

		// Pasamos el recortado a un Drawable para pegarlo en ImageView.
		BitmapDrawable bmd1 = new BitmapDrawable(resizedBitmap1);
		BitmapDrawable bmd2 = new BitmapDrawable(resizedBitmap2);
		BitmapDrawable bmd3 = new BitmapDrawable(resizedBitmap3);

		// Asignamos las imagenes dependiendo de la fila.
		//Metemos el contenido de la imagen completa recortada ya por filas el contenido extraido para cada uno de los ImageView. Tendremos por tanto tres partes que se corresponden cada una con: imagenParcial1, imagenParcial2, imagenParcial3
		imgfila1.setImageDrawable(bmd1);
		imgfila2.setImageDrawable(bmd2);
		imgfila3.setImageDrawable(bmd3);
	} // fin cortaPegaImgParcial

}// Fin de la clase AyudaActivity
