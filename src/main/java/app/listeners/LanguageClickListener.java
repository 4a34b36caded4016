/*
 * Each language option gets its own listener holding its position, so a tap selects the code at
 * that position and repaints every option's highlight.
 */
package app.listeners;

import android.view.View;

import com.rallanix.gamatkafff.Activity.ChooseLanguage;

import java.util.List;

public final class LanguageClickListener implements View.OnClickListener {
    public final ChooseLanguage activity;
    public final List languages;
    public final int index;
    public final List options;

    public LanguageClickListener(ChooseLanguage activity, List languages, int index, List options) {
        this.activity = activity;
        this.languages = languages;
        this.index = index;
        this.options = options;
    }

    @Override
    public final void onClick(View view) {
        ChooseLanguage activity = this.activity;
        // Only records the choice; nothing is saved or applied until the confirm button is
        // pressed.
        activity.languageCode = (String)this.languages.get(this.index);
        // Receives all options and codes so it can mark the chosen one and clear the rest.
        ChooseLanguage.highlightLanguages(this.options, activity, this.languages);
    }
}
