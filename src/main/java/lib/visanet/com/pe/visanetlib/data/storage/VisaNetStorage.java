package lib.visanet.com.pe.visanetlib.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Storage de Visa Net
 */
public class VisaNetStorage {
    /** NAME storgare */
    private final static String STORAGE_NAME = "visanet_storage";
    /** PARAM token Visa Net */
    private final static String PARAM_TOKEN = "param_token";
    /** Parâm session token Visa Net */
    private final static String PARAM_SESSION_KEY = "param_session_key";

    /**
     * Salva o token de acesso da sessão no storage de Visa Net
     *
     * @param context
     * @param sessionToken token de acesso
     */
    public static void saveSessionToken(Context context, String sessionToken){
        SharedPreferences preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PARAM_SESSION_KEY, sessionToken);
        editor.commit();
    }

    /**
     * Obtêm o token da sessão pelo o storage de Visa Net
     *
     * @param context
     * @return token da sessão
     */
    public static String getSessionToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(PARAM_SESSION_KEY, null);
    }

    /**
     * salva token de Visa Net
     *
     * @param context
     * @param token
     */
    public static void saveToken(Context context, String token){
        SharedPreferences preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PARAM_TOKEN, token);
        editor.commit();
    }

    /**
     * Obtêm o token de Visa Net
     *
     * @param context
     * @return
     */
    public static String getToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(PARAM_TOKEN, null);
    }
}
