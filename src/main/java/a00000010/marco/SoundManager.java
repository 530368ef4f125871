/*
 * Plays short sounds through a single SoundPool held in static fields, with caller-chosen integer
 * keys mapped to the pool's sample IDs. One of the load methods must run before playSound:
 * initSounds stores the Context, builds the pool and both key maps, and fetches the AudioManager
 * that later loads and plays depend on. loadSoundsNivelIdioma and cargaBloqueSonidos each throw
 * away the current pool and key maps and build fresh ones, so keys from an earlier load stop
 * working after either runs. playSound records each returned stream ID under its key so stopSound
 * can stop it, and cleanup releases the pool until the next load.
 */
package a00000010.marco;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * All state lives in static fields, so every method is static and the instance returned by
 * getInstance carries no data of its own; any caller of the static methods sees the same pool and
 * maps.
 */
public class SoundManager {
    /**
     * Created on the first getInstance call and set back to null by cleanup, so the next
     * getInstance returns a new, equally stateless object.
     */
    private static SoundManager _instance;
    /**
     * Holds the currently loaded samples; replaced on every initSounds, loadSoundsNivelIdioma and
     * cargaBloqueSonidos call, and null after cleanup until one of those runs again.
     */
    private static SoundPool mSoundPool;
    /**
     * Maps a caller's key to the sample ID that SoundPool.load returned. Sample IDs only mean
     * something to the pool that issued them, which is why each method that makes a new pool also
     * makes a new map.
     */
    private static HashMap<Integer, Integer> mSoundPoolMap;
    /**
     * Maps a caller's key to the stream ID of its latest play, which is what stop needs. Stream
     * IDs also belong to one pool, so this map is recreated with it.
     */
    private static HashMap<Integer, Integer> mStreamMap;
    /**
     * Read on every play to scale volume, and used by the reload paths and cleanup to unload sound
     * effects; set only by initSounds.
     */
    private static AudioManager  mAudioManager;
    /**
     * Kept from initSounds and passed to every SoundPool.load call, so it must stay valid for as
     * long as sounds are loaded.
     */
    private static Context mContext;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private SoundManager() {
    }

    /**
     * Only this method is synchronized; the other static methods take no lock, so callers must
     * keep their calls from overlapping on the shared fields.
     */
    public static synchronized SoundManager getInstance() {
        if (_instance == null)
            _instance = new SoundManager();
        return _instance;
    }

    /**
     * Must run before any other method apart from getInstance, because it is the only place that
     * sets mContext and mAudioManager; without it the load and play methods dereference null
     * fields. Calling it again releases the old pool and starts with empty key maps, so every
     * sample has to be loaded anew.
     */
    public static void initSounds(Context theContext) {
        mContext = theContext;
        // The pool is null on the first call and after cleanup; otherwise the old pool is released
        // so its native resources are freed before being replaced.
        if (mSoundPool != null)
            mSoundPool.release();
        // Up to 4 streams can sound at once, all on the music stream, and 0 is the
        // sample-rate-conversion quality argument. Starting a fifth stream makes SoundPool stop
        // one of the running ones.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<Integer, Integer>();
        mStreamMap = new HashMap<Integer, Integer>();
        // The music stream's current and maximum volume are read from this service each time
        // playSound runs.
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Loads the raw resource SoundID into the current pool with priority 1 and files the returned
     * sample ID under Index. Reusing an Index replaces the mapping, but the earlier sample stays
     * loaded in the pool until it is released. Throws NullPointerException if initSounds has not
     * run, because the map is still null.
     */
    public static void addSound(int Index,int SoundID) {
        mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
    }

    /**
     * Adds keys 1 to 10 to the current pool without clearing it first, so it is meant to follow
     * initSounds; any earlier keys 1 to 10 are overwritten, while other keys are left as they are.
     */
    public static void loadSounds() {
        mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.zingpop, 1));
        mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.happykids, 1));
        mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.chinguilingui1, 1));

        // Keys 4 to 10 each load R.raw.cork separately, so there are seven sample IDs for the same
        // resource and each key can be played or stopped on its own stream.
        mSoundPoolMap.put(4, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(5, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(6, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(7, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(8, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(9, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(10, mSoundPool.load(mContext, R.raw.cork, 1));
    }

    /**
     * Rebuilds the pool with keys 1 to 10 plus keys 11 to 20 chosen by tipoNivel (0 to 4) and
     * idioma (1 to 6). Any other value of either argument leaves only keys 1 to 10, so playSound
     * on keys 11 to 20 then throws. For example, tipoNivel 3 with idioma 4 yields twenty keys, 1
     * to 20, while tipoNivel 7 yields ten. Needs initSounds first, because the first two lines
     * dereference mSoundPoolMap and mAudioManager.
     */
    public static void loadSoundsNivelIdioma(int tipoNivel, int idioma) {

        // Clears the old map before it is replaced, and asks the AudioManager to unload its sound
        // effects; that call does not affect the samples in mSoundPool, which are freed by the
        // release below.
        mSoundPoolMap.clear();
        mAudioManager.unloadSoundEffects();
        // After cleanup the pool is already null, so the check lets this method reload without an
        // earlier initSounds call running again.
        if (mSoundPool != null)
            mSoundPool.release();
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        // New maps are built because every sample ID and stream ID belonged to the released pool;
        // keeping old entries would point play or stop at IDs the new pool never issued.
        mSoundPoolMap = new HashMap<Integer, Integer>();
        mStreamMap = new HashMap<Integer, Integer>();

        // Keys 1 to 10 are always loaded before the switch, whatever the level and language,
        // repeating the table that loadSounds uses.
        mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.zingpop, 1));
        mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.happykids, 1));
        mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.chinguilingui1, 1));

        mSoundPoolMap.put(4, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(5, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(6, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(7, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(8, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(9, mSoundPool.load(mContext, R.raw.cork, 1));
        mSoundPoolMap.put(10, mSoundPool.load(mContext, R.raw.cork, 1));

        // Picks which ten resources fill keys 11 to 20. There is no default branch, so an
        // unmatched tipoNivel adds nothing.
        switch (tipoNivel) {
            case 0: // colores

                // The idioma switch has no default either: an idioma outside 1 to 6 leaves keys 11
                // to 20 empty even when tipoNivel matches.
                switch (idioma) {
                    case 1: // español
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.colorrojo, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.colorverde, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.colorazul, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.coloramarillo, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.colornaranja, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.colormarron, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.colorblanco, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.colorgris, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.colornegro, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.colorvioleta, 1));
                        break;

                    case 2: // hungaro
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.colorpiroshu, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.colorzoldhu, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.colorkekhu, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.colorsargahu, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.colornarancsargahu, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.colorbarnahu, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.colorfeherhu, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.colorszurkehu, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.colorfeketehu, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.colorlilahu, 1));
                        break;

                    case 3: // ingles
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.colorreden, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.colorgreenen, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.colorblueen, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.coloryellowen, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.colororangeen, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.colorbrownen, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.colorwhiteen, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.colorgrayen, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.colorblacken, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.colorpurpleen, 1));
                        break;

                    case 4: // aleman
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.colorrotde, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.colorgrunde, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.colorblaude, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.colorgelbde, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.colororangede, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.colorbraunde, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.colorweissde, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.colorgraude, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.colorschwarzde, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.colorlilade, 1));
                        break;

                    case 5: // frances
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.colorrougefr, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.colorvertfr, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.colorbleufr, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.colorjaunefr, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.colororangefr, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.colormarronfr, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.colorblancfr, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.colorgrisfr, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.colornoirfr, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.colorvioletfr, 1));
                        break;

                    // Like cases 1 to 5 of this switch, case 6 fills exactly keys 11 to 20, so
                    // callers can use the same keys in any language.
                    case 6:
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.coloresrojoko, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.coloresverdeko, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.coloresazulko, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.coloresamarilloko, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.coloresnaranjako, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.coloresmarronko, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.coloresblancoko, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.coloresgrisko, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.coloresnegroko, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.coloresvioletako, 1));
                        break;
                }
                break;

            // Case 1 and case 2 load the same resources for every idioma, so these two tipoNivel
            // values produce identical key maps.
            case 1:  // numeros

                switch (idioma) {
                    case 1: // español
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.unomirkies, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.dosmirkies, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.tresmirkies, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.cuatromirkies, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.cincomirkies, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.seismirkies, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.sietemirkies, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.ochomirkies, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.nuevemirkies, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.diezmirkies, 1));
                        break;

                    case 2: // hungaro
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.egy, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.ketto, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.harom, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.negy, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.ot, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.hat, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.het, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.nyolcs, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.kilenc, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.tiz, 1));
                        break;

                    case 3: // ingles
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.eng_one, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.eng_two, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.eng_three, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.eng_four, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.eng_five, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.eng_six, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.eng_seven, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.eng_eight, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.eng_nine, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.eng_ten, 1));
                        break;

                    case 4: // aleman
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.ein, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.zwei, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.drei, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.veir, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.funf, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.sechs, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.sieben, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.acht, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.neun, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.zehn, 1));
                        break;

                    case 5: // frances
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.unfr, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.deuxfr, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.troisfr, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.quatrefr, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.cinqfr, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.sixfr, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.septfr, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.huitfr, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.neuffr, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.dixfr, 1));
                        break;

                    case 6:
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.numerosunoko, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.numerosdosko, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.numerostresko, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.numeroscuatroko, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.numeroscincoko, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.numerosseisko, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.numerossieteko, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.numerosochoko, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.numerosnueveko, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.numerosdiezko, 1));
                        break;
                }
                break;

            // Identical to case 1 line for line; any change to one table has to be made to the
            // other to keep both levels alike.
            case 2:  // numeros

                switch (idioma) {
                    case 1: // español
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.unomirkies, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.dosmirkies, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.tresmirkies, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.cuatromirkies, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.cincomirkies, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.seismirkies, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.sietemirkies, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.ochomirkies, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.nuevemirkies, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.diezmirkies, 1));
                        break;

                    case 2: // hungaro
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.egy, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.ketto, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.harom, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.negy, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.ot, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.hat, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.het, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.nyolcs, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.kilenc, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.tiz, 1));
                        break;

                    case 3: // ingles
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.eng_one, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.eng_two, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.eng_three, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.eng_four, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.eng_five, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.eng_six, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.eng_seven, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.eng_eight, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.eng_nine, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.eng_ten, 1));
                        break;

                    case 4: // aleman
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.ein, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.zwei, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.drei, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.veir, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.funf, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.sechs, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.sieben, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.acht, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.neun, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.zehn, 1));
                        break;

                    case 5: // frances
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.unfr, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.deuxfr, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.troisfr, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.quatrefr, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.cinqfr, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.sixfr, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.septfr, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.huitfr, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.neuffr, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.dixfr, 1));
                        break;

                    case 6:
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.numerosunoko, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.numerosdosko, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.numerostresko, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.numeroscuatroko, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.numeroscincoko, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.numerosseisko, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.numerossieteko, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.numerosochoko, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.numerosnueveko, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.numerosdiezko, 1));
                        break;
                }
                break;

            // Each idioma branch here fills keys 11 to 20 in one order, so a given key refers to
            // the same item's recording in every language.
            case 3: // tipo figuras

                switch (idioma) {
                    case 1: // español
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.formaspuntoes, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.formaslineaes, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.formascirculoes, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.formastrianguloes, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.formascuadradoes, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.formasrectanguloes, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.formasromboes, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.formaspentagonoes, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.formasestrellaes, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.formasespirales, 1));
                        break;

                    case 2: // hungaro
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.formasponthu, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.formasvonalhu, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.formaskorhu, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.formasharomszoghu, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.formasnegyszoghu, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.formasteglalaphu, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.formasrombuszhu, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.formasotszoghu, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.formascsillaghu, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.formasspiralhu, 1));
                        break;

                    case 3: // ingles
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.formapointen, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.formalineen, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.formacircleen, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.formatriangleen, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.formasquareen, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.formarectangleen, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.formadiamonden, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.formapentagonen, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.formastaren, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.formaspiralen, 1));
                        break;

                    case 4: // aleman
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.formaspunktde, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.formasleinede, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.formaskreisde, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.formasdreieckde, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.formasquadratde, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.formasrechteckde, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.formasrhombusde, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.formasfunfeckde, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.formassternde, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.formasspiralede, 1));
                        break;

                    case 5: // frances
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.formaspointfr, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.formaslignefr, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.formascerclefr, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.formastrianglefr, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.formascarrefr, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.formasrectanglefr, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.formaslosangefr, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.formaspentagonfr, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.formasetoilefr, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.formasspiralefr, 1));
                        break;

                    case 6:
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.formaspuntoko, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.formaslineako, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.formascirculoko, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.formastrianguloko, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.formascuadradoko, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.formasrectanguloko, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.formasromboko, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.formaspentagonoko, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.formasestrellako, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.formasespiralko, 1));
                        break;
                }
                break;

            // The last tipoNivel handled; a value of 5 or more falls through the outer switch and
            // adds no keys past 10.
            case 4: // Animales

                switch (idioma) {
                    case 1: // español
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.hipopotamoes, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.serpientees, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.leones, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.avestruzes, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.cebraes, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.jirafaes, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.tortugaes, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.elefantees, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.gorilaes, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.loroes, 1));
                        break;

                    case 2: // hungaro
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.vizilohu, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.kigyohu, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.oroszlanhu, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.strucchu, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.zebrahu, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.zsirafhu, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.teknoshu, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.elefanthu, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.gorillahu, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.papagajhu, 1));
                        break;

                    case 3: // ingles
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.animalhippopotamusen, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.animalsnakeen, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.animallionen, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.animalostrichen, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.animalzebraen, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.animalgiraffeen, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.animalturtleen, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.animalelephanten, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.animalgorillaen, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.animalparroten, 1));
                        break;

                    case 4: // aleman
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.animalnilpferdde, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.animalschlangede, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.animallowede, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.animalstrausde, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.animalzebrade, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.animalgiraffede, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.animaltortugade, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.animalelefantde, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.animalgorillade, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.animalpapagajde, 1));
                        break;

                    case 5: // frances
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.animalhipopotamfr, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.animalserpentfr, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.animallionfr, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.animalautruchefr, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.animalzebrefr, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.animalgirafefr, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.animaltortuefr, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.animalelefantfr, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.animalgorillefr, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.animalperrofr, 1));
                        break;

                    case 6:
                        mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.animaleshipopotamoko, 1));
                        mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.animalesserpienteko, 1));
                        mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.animalesleonko, 1));
                        mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.animalesavestruzko, 1));
                        mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.animalescebrako, 1));
                        mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.animalesjirafako, 1));
                        mSoundPoolMap.put(17, mSoundPool.load(mContext, R.raw.animalestortugako, 1));
                        mSoundPoolMap.put(18, mSoundPool.load(mContext, R.raw.animaleselefanteko, 1));
                        mSoundPoolMap.put(19, mSoundPool.load(mContext, R.raw.animalesgorilako, 1));
                        mSoundPoolMap.put(20, mSoundPool.load(mContext, R.raw.animalesloroko, 1));
                        break;
                }
                break;
        }
    }


    /**
     * Plays the sample stored under index once at the music stream's current volume ratio.
     * SoundPool.load works asynchronously, so a play issued before its sample has finished loading
     * may produce no sound and a stream ID of 0, which is still recorded.
     */
    public static void playSound(int index,float speed) {

        // Volume is the current music-stream level divided by its maximum, a value from 0.0 to
        // 1.0; at level 9 out of 15 this gives 0.6, applied equally to the left and right
        // channels.
        float streamVolume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Sample IDs are looked up by key, so a key with no entry in the current map makes get
        // return null, and unboxing it to int throws NullPointerException. Priority is 1 and loop
        // is 0, so the sound plays once; speed is the SoundPool playback rate, where 1.0 is normal
        // and the accepted range is 0.5 to 2.0. The stream ID that play returns is kept for
        // stopSound.
        mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, speed));
    }

    /**
     * Only the newest stream per key is recorded, because each playSound overwrites the entry; if
     * key 3 was played twice, this stops the second stream and the first plays on until it ends.
     * After a reload, mStreamMap is empty again, so keys played before the reload are no longer
     * found here.
     */
    public static void stopSound(int index)
    {
        // Stops the stream of the latest play of index. A key not played since the pool was made
        // throws NullPointerException when the null is unboxed.
        mSoundPool.stop(mStreamMap.get(index));
    }

    /**
     * Releases the pool and drops the singleton. mContext and mAudioManager keep their values, so
     * a following loadSoundsNivelIdioma or cargaBloqueSonidos can rebuild without initSounds.
     */
    public static void cleanup()
    {
        // Runs without a null check, so a second cleanup with no load in between calls release on
        // null and throws NullPointerException.
        mSoundPool.release();
        // Set to null so the reload methods skip a second release; until one of them runs,
        // playSound and stopSound throw because the pool is null.
        mSoundPool = null;
        // Cleared but not set to null, which lets the reload methods call clear on it again
        // without throwing.
        mSoundPoolMap.clear();
        mAudioManager.unloadSoundEffects();
        // mStreamMap is left as it is here; the next reload replaces it with a new map.
        _instance = null;

    }

    /**
     * Rebuilds the pool like loadSoundsNivelIdioma, but fills it from one of two fixed tables
     * chosen by bloque instead of level and language. Keys loaded before the call are gone once it
     * returns, and it needs initSounds to have run once so that the map, AudioManager and Context
     * are set.
     */
    public static void cargaBloqueSonidos( int bloque)
    {
        // Same teardown order as loadSoundsNivelIdioma: clear the old map, unload AudioManager
        // effects, release any existing pool, then build a new pool and new maps.
        mSoundPoolMap.clear();
        mAudioManager.unloadSoundEffects();
        if (mSoundPool != null)
            mSoundPool.release();
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<Integer, Integer>();
        mStreamMap = new HashMap<Integer, Integer>();

         // Only bloque 1 and 2 are handled; any other value leaves the new pool and map empty, so
         // every playSound throws until the next load.
         switch (bloque)
         {
             // Keys 1 to 3 hold the three effect sounds that the other tables also place at keys 1
             // to 3.
             case 1:
                 // preload sounds
                 mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.zingpop, 1));
                 mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.happykids, 1));
                 mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.chinguilingui1, 1));
                 break;

            // Key layout differs from block 1 and from loadSoundsNivelIdioma: keys 1 to 11 hold
            // the recordings listed below and keys 13 to 15 the effect sounds, so the same effect
            // has a different key depending on which load ran last.
            case 2:
                // preload sounds
                mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.colorrojo, 1));
                mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.colorrojo, 1));
                mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.colorverde, 1));
                mSoundPoolMap.put(4, mSoundPool.load(mContext, R.raw.colorazul, 1));
                mSoundPoolMap.put(5, mSoundPool.load(mContext, R.raw.coloramarillo, 1));
                mSoundPoolMap.put(6, mSoundPool.load(mContext, R.raw.colornaranja, 1));
                mSoundPoolMap.put(7, mSoundPool.load(mContext, R.raw.colormarron, 1));
                mSoundPoolMap.put(8, mSoundPool.load(mContext, R.raw.colorblanco, 1));
                mSoundPoolMap.put(9, mSoundPool.load(mContext, R.raw.colorgris, 1));
                mSoundPoolMap.put(10, mSoundPool.load(mContext, R.raw.colornegro, 1));
                mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.colorvioleta, 1));

                // Key 12 gets no entry in this block, so playSound(12) throws until another load
                // method fills it.
                // Keys 13 to 15 hold the three effect sounds.
                mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.zingpop, 1));
                mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.happykids, 1));
                mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.chinguilingui1, 1));
                break;
        }

    }

}
