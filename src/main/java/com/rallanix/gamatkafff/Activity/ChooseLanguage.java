/*
 * Shows eight language rows and keeps the chosen code in languageCode. The first value comes from
 * saved state, then from the app's own locale on Android 13 and later, then falls back to "en".
 * Each row gets a LanguageClickListener holding the shared code and id lists plus its position,
 * and applyHighlightLanguages redraws every row from languageCode. The choice survives recreation
 * through the "selected" key.
 */
package com.rallanix.gamatkafff.Activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.listeners.LanguageClickListener;
import app.listeners.LanguageConfirmListener;
import android.app.LocaleManager;
import android.os.Build;
import android.view.View;
import com.rallanix.gamatkafff.R;

public final class ChooseLanguage extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public String languageCode = "en";

    // Marks the row whose language code matches the current selection.
    // LanguageClickListener's name for applyHighlightLanguages.
    public static final void highlightLanguages(List ids, ChooseLanguage activity, List codes) {
        applyHighlightLanguages(ids, activity, codes);
    }

    /**
     * ids and codes are matched by position, so codes needs at least as many entries as ids. Each
     * row needs a first child and a view tagged "selected_check". With languageCode "hi", only the
     * second row is selected, and its content description reads "hi, selected" while the others
     * read just their code.
     */
    public static final void applyHighlightLanguages(List ids, ChooseLanguage activity, List codes) {
        int index = 0;
        for (Object id : ids) {
            ViewGroup group = activity.findViewById(((Number) id).intValue());
            group.setSelected(Objects.equals(codes.get(index), activity.languageCode));
            group.getChildAt(0).setBackgroundResource(group.isSelected() ? R.drawable.lang_row_bg_selected : R.drawable.lang_row_bg);
            group.findViewWithTag("selected_check").setVisibility(group.isSelected() ? View.VISIBLE : View.GONE);
            group.setContentDescription(new StringBuilder().append((String) codes.get(index))
                    .append(group.isSelected() ? ", selected" : "").toString());
            index++;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        List codes = Arrays.asList(new String[]{"en", "hi", "bn", "kn", "te", "gu", "mr", "ta"});
        List ids = Arrays.asList(new Integer[]{R.id.lang_en, R.id.lang_hi, R.id.lang_bn, R.id.lang_kn, R.id.lang_te,
                R.id.lang_gu, R.id.lang_mr, R.id.lang_ta});
        String code;
        if (savedInstanceState == null || (code = savedInstanceState.getString("selected")) == null) {
            // getApplicationLocales is empty when no per-app language is set, and get(0) then
            // returns null, which leads to "en" below.
            Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? getSystemService(LocaleManager.class).getApplicationLocales().get(0) : null;
            if (locale != null) {
                code = locale.getLanguage();
            } else {
                code = null;
            }
            if (code == null) {
                code = "en";
            }
        }
        // A code outside the eight listed, such as "fr", leaves every row unselected.
        languageCode = code;
        int index = 0;
        for (Object id : ids) {
            // index is the row's position in both lists and is passed to the listener alongside
            // them.
            findViewById(((Number) id).intValue()).setOnClickListener(new LanguageClickListener(this, codes, index, ids));
            index++;
        }
        applyHighlightLanguages(ids, this, codes);
        findViewById(R.id.lang_close).setOnClickListener(new LanguageConfirmListener(this, 0));
        findViewById(R.id.lang_continue).setOnClickListener(new LanguageConfirmListener(this, 1));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("selected", languageCode);
        super.onSaveInstanceState(outState);
    }
}
