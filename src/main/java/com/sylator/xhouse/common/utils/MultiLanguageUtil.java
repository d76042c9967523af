package com.sylator.xhouse.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.sylator.xhouse.base.XHouseApplication;

import java.util.Locale;

/**
 * The app's own language setting, independent of the phone's: 1 English, 2 Chinese. It is kept in
 * the "xhouse" preferences; until the user picks one it follows the phone's language.
 */
public class MultiLanguageUtil {
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_ZH = 2;

    private static final String SP_NAME = "xhouse";
    private static final String KEY_LANGUAGE = "languageType";

    private static MultiLanguageUtil instance;
    private final Context mContext;

    private MultiLanguageUtil(Context context) {
        mContext = context;
    }

    public static synchronized MultiLanguageUtil getInstance() {
        Context app = XHouseApplication.getInstances();
        // follows the current application (a test run makes a new one per test)
        if (instance == null || instance.mContext != app) {
            instance = new MultiLanguageUtil(app);
        }
        return instance;
    }

    /**
     * @return LANGUAGE_EN (1) or LANGUAGE_ZH (2)
     */
    public int getLanguageType() {
        return readLanguageType(mContext);
    }

    /**
     * Saves the language and applies it to the application's resources, so texts read from then
     * on are in that language. Screens already shown keep theirs until they are recreated.
     */
    public void updateLanguage(int languageType) {
        if (languageType != LANGUAGE_EN && languageType != LANGUAGE_ZH) {
            languageType = systemLanguageType();
        }
        if (mContext == null) {
            return;
        }
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_LANGUAGE, languageType).apply();
        Locale locale = toLocale(languageType);
        Resources res = mContext.getResources();
        Configuration conf = res.getConfiguration();
        if (!locale.getLanguage().equals(currentLocale(conf).getLanguage())) {
            conf.setLocale(locale);
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
    }

    /**
     * For Activity.attachBaseContext: the context to use so the screen shows the app's language.
     */
    public static Context attachBaseContext(Context context) {
        Locale locale = toLocale(readLanguageType(context));
        Configuration conf = context.getResources().getConfiguration();
        if (locale.getLanguage().equals(currentLocale(conf).getLanguage())) {
            return context;
        }
        Configuration newConf = new Configuration(conf);
        newConf.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.createConfigurationContext(newConf);
        }
        context.getResources().updateConfiguration(newConf, context.getResources().getDisplayMetrics());
        return context;
    }

    private static int readLanguageType(Context context) {
        if (context == null) {
            return systemLanguageType();
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int type = sp.getInt(KEY_LANGUAGE, 0);
        if (type != LANGUAGE_EN && type != LANGUAGE_ZH) {
            type = systemLanguageType();
        }
        return type;
    }

    private static int systemLanguageType() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        return "zh".equals(locale.getLanguage()) ? LANGUAGE_ZH : LANGUAGE_EN;
    }

    private static Locale toLocale(int languageType) {
        return languageType == LANGUAGE_ZH ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
    }

    private static Locale currentLocale(Configuration conf) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return conf.getLocales().get(0);
        }
        return conf.locale;
    }
}
