/*
 * Builds the settings screen in code, with a text field for the player name and a list for the
 * language, and shows each stored value as that entry's summary. onResume fills the summaries and
 * starts listening for changes; onPause stops listening, so updates through
 * onSharedPreferenceChanged happen only while the screen is visible.
 */
package a00000010.marco;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

public class Preferencias extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{


	public static final String MY_SHARED_PREF = "MisPreferencias";
	
    /**
     * The name key is the same one FinPartida reads to label a result and a new record.
     */
    public static final String KEY_PREF_NOMBRE = "Nombre_pref";
    public static final String KEY_PREF_IDIOMA = "Idioma_pref";
    public static final String KEY_LIST_PREFERENCE = "list_preference";
    public static final String KEY_CHECKBOX_PREFERENCE = "checkbox_preference";
    
    private EditTextPreference mNombrePreference;
    private ListPreference mIdiomaPreference;

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // setPreferenceScreen(createPreferenceHierarchy()) crea la jerarquia de Preferencias, el PreferenceCategory y la PreferenceScreen
	    setPreferenceScreen(createPreferenceHierarchy());
	    
	    
	    // findPreference only finds these entries after setPreferenceScreen has attached the
	    // hierarchy, and the casts hold because createPreferenceHierarchy gives these keys these
	    // types.
	    mNombrePreference = (EditTextPreference)getPreferenceScreen().findPreference(KEY_PREF_NOMBRE);
	    mIdiomaPreference = (ListPreference)getPreferenceScreen().findPreference(KEY_PREF_IDIOMA);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
	    super.onResume();
	
	    mNombrePreference.setSummary(PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_PREF_NOMBRE, ""));
	    String[] ListadoIdiomas = getResources().getStringArray(R.array.lista_idiomas);
	    
	    // The stored language value is a 1-based position in lista_idiomas, so the value "1" shows
	    // ListadoIdiomas[0]; the entry values in lista_codigo_idiomas must follow that numbering.
	    String Idioma = ListadoIdiomas[Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_PREF_IDIOMA, "")) - 1];
	    mIdiomaPreference.setSummary(Idioma);
	    // Registered here and removed in onPause, so each visible period has exactly one
	    // registration.
	    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
	    super.onPause();
	    getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	// The listener fires for any changed key; only these two keys have summaries to refresh.
	if(key.equals(KEY_PREF_NOMBRE)) {
	    mNombrePreference.setSummary(sharedPreferences.getString(KEY_PREF_NOMBRE, ""));
	
	    
	} else if (key.equals(KEY_PREF_IDIOMA)) {
		    String[] ListadoIdiomas = getResources().getStringArray(R.array.lista_idiomas);
		    String Idioma = ListadoIdiomas[Integer.parseInt(sharedPreferences.getString(KEY_PREF_IDIOMA, "")) - 1];
	    mIdiomaPreference.setSummary(Idioma);
	    
	}
	}
	
	
	
	@SuppressWarnings("deprecation")
    private PreferenceScreen createPreferenceHierarchy() {
        
		// Root
        PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);

        // Dialog based preferences
        PreferenceCategory dialogBasedPrefCat = new PreferenceCategory(this);
        dialogBasedPrefCat.setTitle("Configuración");
        root.addPreference(dialogBasedPrefCat);
        
        // Edit text preference
        EditTextPreference editTextPref = new EditTextPreference(this);
        editTextPref.setDialogTitle("Introduce tu Nombre");
        editTextPref.setKey(KEY_PREF_NOMBRE);
        editTextPref.setTitle("Player/Student Name");
        editTextPref.setSummary("Write your name here");
        editTextPref.setDefaultValue("FlipApp Kid");
        dialogBasedPrefCat.addPreference(editTextPref);
        
        // List preference        
        ListPreference listPref = new ListPreference(this);
        listPref.setEntries(R.array.lista_idiomas);
        listPref.setEntryValues(R.array.lista_codigo_idiomas);
        // "1" is the first entry value, so the language lookup resolves to index 0 when nothing
        // else has been chosen.
        listPref.setDefaultValue("1");
        listPref.setDialogTitle("Available languages");
        listPref.setKey(KEY_PREF_IDIOMA);
        listPref.setTitle("Language");
        listPref.setSummary("Language choice");
        dialogBasedPrefCat.addPreference(listPref);
        
        return root;
    }	
	
}
