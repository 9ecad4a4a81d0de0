/*
 * Requests supported_language with type 14, passing the activity so the answer can fill languages
 * and the radio group. Checking a button picks a language. Save writes it under "language" in the
 * private LANGUAGE preferences and closes the screen.
 */
package com.jaldalor.battleindia.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.jaldalor.battleindia.R;

import org.json.JSONArray;

/** One radio button per supported language; Save stores the checked one in the preferences. */
public class SelectedLanguageActivity extends Activity {

    public JSONArray languages = new JSONArray();
    public String selectedLanguage;
    public Resources resources;
    public RadioGroup languageRadioGroup;
    public ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language);
        resources = getResources();
        languageRadioGroup = findViewById(R.id.list);
        languageRadioGroup.setOnCheckedChangeListener(
                (group, checkedId) -> selectedLanguage = languages.optJSONObject(checkedId).keys().next());
        findViewById(R.id.button).setOnClickListener(v -> {
            getSharedPreferences("LANGUAGE", MODE_PRIVATE).edit().putString("language", selectedLanguage).apply();
            finish();
        });
        loadingDialog = ProgressDialog.show(this, null, null);
        Api.get(this, "supported_language", new VolleyResponseHandler(this, 14));
    }
}
