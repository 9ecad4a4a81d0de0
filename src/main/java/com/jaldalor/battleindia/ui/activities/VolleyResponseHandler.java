/*
 * Routes the results of many asynchronous calls back into the screens that started them, all
 * through one listener class. Each instance pairs a requestType code with a target object.
 * onResponse uses the code to decide which activity, fragment or holder the target is, casts the
 * JSON reply and fills that screen's views and fields. onErrorResponse, onComplete and onRefresh
 * each serve one kind of caller: Volley errors for the Ludo chat screen, phone-verification
 * results for the profile screen, and swipe-to-refresh gestures for the match-list fragments. The
 * code and the target's type must agree, or the cast inside the matching branch throws
 * ClassCastException.
 */
package com.jaldalor.battleindia.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.jaldalor.battleindia.R;
import com.jaldalor.battleindia.models.ProductData;
import com.jaldalor.battleindia.ui.fragments.FragmentSelectedTournamentJoinedeMember;
import com.jaldalor.battleindia.ui.fragments.LotteryFragment;
import com.jaldalor.battleindia.ui.fragments.MyContestLudoFragment;
import com.jaldalor.battleindia.ui.fragments.OnGoingFragment;
import com.jaldalor.battleindia.ui.fragments.OnGoingLudoFragment;
import com.jaldalor.battleindia.ui.fragments.ResultFragment;
import com.jaldalor.battleindia.ui.fragments.ResultLudoFragment;
import com.jaldalor.battleindia.ui.fragments.ShoppingFragment;
import com.jaldalor.battleindia.ui.fragments.UpcomingFragment;
import com.squareup.picasso.Picasso;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the Volley success and error listener, the Play-services Task completion
 * listener and the swipe-refresh listener at once. Which of these callbacks is valid depends on
 * how the instance was built: each callback casts target to a fixed type, or to a type picked by
 * requestType.
 */
public final class VolleyResponseHandler implements Response.Listener, Response.ErrorListener,
        OnCompleteListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects the branch in onResponse and onRefresh. Each value is tied to exactly one target
     * type, and values with no explicit case fall to the default branch of each switch.
     */
    public final int requestType;
    /**
     * The screen or holder that owns the request. It is kept as Object and cast on every callback,
     * so it must match the type that the requestType branch expects.
     */
    public final Object target;

    /**
     * Nothing is checked here. A code that does not match the target's type only fails later, when
     * the callback runs its cast.
     */
    public VolleyResponseHandler(Object target, int requestType) {
        this.requestType = requestType;
        this.target = target;
    }

    @Override
    public void onResponse(Object response) {
        // The JSON branches follow much the same pattern: cast the reply, dismiss the target's
        // loading dialog, pull out one named array or object, and hand it to the target. A
        // JSONException is only printed, which leaves the screen as it was.
        switch (requestType) {
            case 0:
                JSONObject json0 = (JSONObject) response;
                LeaderboardActivity leaderboardActivity = (LeaderboardActivity) target;
                leaderboardActivity.loadingDialog.dismiss();
                try {
                    // If "leader_board" is missing or is not an array, getJSONArray throws. The
                    // dialog has already been dismissed at that point, so the user sees an
                    // unchanged list rather than a spinner.
                    leaderboardActivity.JSON_PARSE_DATA_AFTER_WEBCALL(json0.getJSONArray("leader_board"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                JSONObject json1 = (JSONObject) response;
                LotteryActivity lotteryActivity = (LotteryActivity) target;
                String account_js2, join_amt_js2, total_jm_sr2, totalToBeShow1;
                try {
                    // "member" is read with getString and parsed again. That works whether the
                    // server sends a nested object, since org.json gives back its JSON text, or a
                    // string holding JSON text.
                    JSONObject json_member = new JSONObject(json1.getString("member"));
                    account_js2 = json_member.getString("wallet_balance");
                    join_amt_js2 = json_member.getString("join_money");
                    // A literal "null" string, which getString also returns for a JSON null, is
                    // treated as zero. This way both amounts always reach the parse steps below as
                    // numbers.
                    if (TextUtils.equals(account_js2, "null"))
                        account_js2 = "0";
                    if (TextUtils.equals(join_amt_js2, "null"))
                        join_amt_js2 = "0";

                    // normalise both amounts
                    if (lotteryActivity.isDecimal(account_js2))
                        account_js2 = String.format(Locale.US, "%.2f", Double.parseDouble(account_js2));
                    else
                        account_js2 = String.valueOf(Integer.parseInt(account_js2));
                    // The decimal path formats with Locale.US, so the separator is always a dot,
                    // e.g. "5.5" becomes "5.50". The integer path drops leading zeros, e.g. "007"
                    // becomes "7".
                    if (lotteryActivity.isDecimal(join_amt_js2))
                        join_amt_js2 = String.format(Locale.US, "%.2f", Double.parseDouble(join_amt_js2));
                    else
                        join_amt_js2 = String.valueOf(Integer.parseInt(join_amt_js2));

                    // net amount
                    if (account_js2.startsWith("0")) {
                        // The test is on the text, so any balance beginning with "0" lands here,
                        // including a formatted "0.75". In that case the shown total is the join
                        // money alone, e.g. balance "0" and join money "25" give "25".
                        if (lotteryActivity.isDecimal(join_amt_js2))
                            total_jm_sr2 = String.valueOf(Double.parseDouble(join_amt_js2));
                        else
                            total_jm_sr2 = String.valueOf(Integer.parseInt(join_amt_js2));
                    } else if (join_amt_js2.startsWith("-")) {
                        // A negative join money is left out and the balance alone is shown, e.g.
                        // balance "40" and join money "-5" give "40".
                        if (lotteryActivity.isDecimal(account_js2))
                            total_jm_sr2 = String.valueOf(Double.parseDouble(account_js2));
                        else
                            total_jm_sr2 = String.valueOf(Integer.parseInt(account_js2));
                    } else {
                        // The two are summed as doubles when isDecimal accepts either.
                        // Otherwise both go through Integer.parseInt. Example on the integer path:
                        // "40" and "10" give "50".
                        if (lotteryActivity.isDecimal(account_js2) || lotteryActivity.isDecimal(join_amt_js2)) {
                            // If isDecimal accepts "12.50", then "12.50" and "10" sum to 22.5.
                            // String.valueOf renders this as "22.5", and the display step below
                            // pads it back to two places.
                            double total = Double.parseDouble(account_js2) + Double.parseDouble(join_amt_js2);
                            total_jm_sr2 = String.valueOf(total);
                        } else {
                            int a = Integer.parseInt(account_js2);
                            int b = Integer.parseInt(join_amt_js2);
                            int total = a + b;
                            total_jm_sr2 = String.valueOf(total);
                        }
                    }
                    // total amount
                    double dv = 0.00;
                    // dv stays 0.00 on the integer path. It is only read when the same isDecimal
                    // test passes again on the next line.
                    if (lotteryActivity.isDecimal(total_jm_sr2))
                        dv = Double.parseDouble(total_jm_sr2);

                    // Unlike the normalising steps, this format uses the device's default locale,
                    // so the decimal separator may differ there. Integer totals such as "50" are
                    // shown as they are.
                    if (lotteryActivity.isDecimal(total_jm_sr2))
                        totalToBeShow1 = String.format("%.2f", dv);
                    else
                        totalToBeShow1 = total_jm_sr2;
                    // The balance is written only after every step succeeds. A JSONException
                    // leaves the previous text in place.
                    lotteryActivity.balanceView.setText(totalToBeShow1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                JSONObject json3 = (JSONObject) response;
                LudoLeaderBoardActivity ludoLeaderBoardActivity = (LudoLeaderBoardActivity) target;
                // The loading dialog is dismissed before parsing, so it closes even when "list" is
                // missing and the catch below runs.
                ludoLeaderBoardActivity.loadingDialog.dismiss();
                try {
                    ludoLeaderBoardActivity.JSON_PARSE_DATA_AFTER_WEBCALL(json3.getJSONArray("list"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                JSONObject json4 = (JSONObject) response;
                LudoNotificationActivity ludoNotificationActivity = (LudoNotificationActivity) target;
                ludoNotificationActivity.loadingDialog.dismiss();
                try {
                    // The reply's "notifications" array goes whole to the activity, which builds
                    // its own list from it.
                    ludoNotificationActivity.JSON_PARSE_DATA_AFTER_WEBCALL(json4.getJSONArray("notifications"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                JSONObject json5 = (JSONObject) response;
                MyOrderActivity myOrderActivity = (MyOrderActivity) target;
                myOrderActivity.loadingDialog.dismiss();
                try {
                    // The order list comes from the "my_orders" key. An absent key throws before
                    // the activity sees anything.
                    myOrderActivity.JSON_PARSE_DATA_AFTER_WEBCALL(json5.getJSONArray("my_orders"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                JSONObject json7 = (JSONObject) response;
                // For this code the target is a holder rather than the activity, and the activity
                // is reached through its activity field.
                MyProfileHolder holder = (MyProfileHolder) target;
                MyProfileActivity profileActivity = holder.activity;
                profileActivity.loadingDialog.dismiss();
                Log.d("profile", json7.toString());
                try {
                    // Like "member" above, "my_profile" is parsed from its text form, so a nested
                    // object and a JSON string both work.
                    JSONObject json_profil = new JSONObject(json7.getString("my_profile"));
                    profileActivity.firstNameView.setText(json_profil.getString("first_name"));
                    profileActivity.lastNameView.setText(json_profil.getString("last_name"));
                    // Each name field is first set to whatever getString returns and then cleared
                    // when that text is the word "null". A JSON null therefore shows as an empty
                    // field.
                    if (TextUtils.equals(json_profil.getString("first_name"), "null")) {
                        profileActivity.firstNameView.setText("");
                    }

                    if (TextUtils.equals(json_profil.getString("last_name"), "null")) {
                        profileActivity.lastNameView.setText("");
                    }
                    profileActivity.userNameView.setText(json_profil.getString("user_name"));
                    profileActivity.emailView.setText(json_profil.getString("email_id"));
                    profileActivity.mobileNumberView.setText(json_profil.getString("mobile_no"));
                    profileActivity.dobView.setText(json_profil.getString("dob"));
                    if (TextUtils.equals(json_profil.getString("dob"), "null"))
                        profileActivity.dobView.setText("");

                    // matches is a full regex match, so only exactly "0" checks male and only
                    // exactly "1" checks female. Any other value, such as "null", leaves both
                    // unchecked.
                    if (json_profil.getString("gender").matches("0")) {
                        profileActivity.maleRadioButton.setChecked(true);
                        profileActivity.femaleRadioButton.setChecked(false);

                    } else if (json_profil.getString("gender").matches("1")) {
                        profileActivity.femaleRadioButton.setChecked(true);
                        profileActivity.maleRadioButton.setChecked(false);
                    } else {
                        profileActivity.maleRadioButton.setChecked(false);
                        profileActivity.femaleRadioButton.setChecked(false);
                    }

                    // countryCode is kept on the activity as well as shown, because onComplete
                    // passes it to updateMobile once the phone is verified.
                    profileActivity.countryCode = json_profil.getString("country_code");
                    profileActivity.countryCodeView.setText(profileActivity.countryCode);
                    // The image is requested only when the value is neither the text "null" nor
                    // empty. Otherwise the view keeps whatever it already shows.
                    if (!TextUtils.equals(json_profil.getString("profile_image"), "null"))
                        if (!TextUtils.equals(json_profil.getString("profile_image"), "")) {
                            String profileimg = json_profil.getString("profile_image");
                            // fit() scales the download to the view's size. The placeholder shows
                            // until the download finishes.
                            Picasso.get().load(profileimg).placeholder(R.drawable.battlemanialogo).fit().into(profileActivity.profileImageView);
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                JSONObject json8 = (JSONObject) response;
                MyStatisticsActivity myStatisticsActivity = (MyStatisticsActivity) target;
                myStatisticsActivity.loadingDialog.dismiss();
                try {
                    myStatisticsActivity.JSON_PARSE_DATA_AFTER_WEBCALL(json8.getJSONArray("my_statistics"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                JSONObject json9 = (JSONObject) response;
                ProductActivity productActivity = (ProductActivity) target;
                productActivity.loadingDialog.dismiss();
                try {
                    productActivity.JSON_PARSE_DATA_AFTER_WEBCALL(json9.getJSONArray("product"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                JSONObject json10 = (JSONObject) response;
                ProductOrderActivity productOrderActivity = (ProductOrderActivity) target;
                productOrderActivity.loadingDialog.dismiss();
                // This branch repeats the balance arithmetic of code 1 on the product-order
                // screen. Here the dialog is dismissed first, and the result goes into a styled
                // line instead of plain text.
                String account_js, join_amt_js, total_jm_sr, totalToBeShow;
                try {
                    JSONObject json_member = new JSONObject(json10.getString("member"));

                    account_js = json_member.getString("wallet_balance");
                    join_amt_js = json_member.getString("join_money");
                    if (TextUtils.equals(account_js, "null"))
                        account_js = "0";
                    if (TextUtils.equals(join_amt_js, "null"))
                        join_amt_js = "0";

                    // normalise both amounts
                    if (productOrderActivity.isDecimal(account_js))
                        account_js = String.format(Locale.US, "%.2f", Double.parseDouble(account_js));
                    else
                        account_js = String.valueOf(Integer.parseInt(account_js));
                    if (productOrderActivity.isDecimal(join_amt_js))
                        join_amt_js = String.format(Locale.US, "%.2f", Double.parseDouble(join_amt_js));
                    else
                        join_amt_js = String.valueOf(Integer.parseInt(join_amt_js));

                    // total amount
                    if (account_js.startsWith("0")) {
                        // As in code 1, a balance whose text starts with "0" (for example "0" or
                        // "0.40") is replaced by the join money alone.
                        if (productOrderActivity.isDecimal(join_amt_js))
                            total_jm_sr = String.valueOf(Double.parseDouble(join_amt_js));
                        else
                            total_jm_sr = String.valueOf(Integer.parseInt(join_amt_js));
                    } else if (join_amt_js.startsWith("-")) {
                        // With a negative join money, only the wallet balance counts toward the
                        // total.
                        if (productOrderActivity.isDecimal(account_js))
                            total_jm_sr = String.valueOf(Double.parseDouble(account_js));
                        else
                            total_jm_sr = String.valueOf(Integer.parseInt(account_js));
                    } else {
                        // The amounts are summed as doubles when isDecimal accepts either.
                        // Otherwise they are summed as ints.
                        if (productOrderActivity.isDecimal(account_js) || productOrderActivity.isDecimal(join_amt_js)) {
                            double total = Double.parseDouble(account_js) + Double.parseDouble(join_amt_js);
                            total_jm_sr = String.valueOf(total);
                        } else {
                            int a = Integer.parseInt(account_js);
                            int b = Integer.parseInt(join_amt_js);

                            int total = a + b;
                            total_jm_sr = String.valueOf(total);
                        }
                    }

                    // When isDecimal accepts the sum, it is shown with two decimals in the default
                    // locale. An integer sum such as "50" is shown unchanged.
                    if (productOrderActivity.isDecimal(total_jm_sr)) {
                        double dv = Double.parseDouble(total_jm_sr);
                        totalToBeShow = String.format("%.2f", dv);
                    } else {
                        totalToBeShow = total_jm_sr;
                    }
                    // The line is built in three parts: the HTML-rendered label from resources, a
                    // coin icon, and the bold total.
                    SpannableStringBuilder ss2 = new SpannableStringBuilder();
                    ss2.append(Html.fromHtml(productOrderActivity.resources.getString(R.string.your_current_balance__)));
                    // The icon replaces a single space character. Flags of 0 are passed, and
                    // ALIGN_BASELINE lines the coin up with the text's baseline.
                    ss2.append(" ", new ImageSpan(productOrderActivity.getApplicationContext(), R.drawable.resize_shopping_coin, ImageSpan.ALIGN_BASELINE), 0);
                    ss2.append(" ");
                    // Html.fromHtml renders the amount in bold without needing a closing tag.
                    ss2.append(Html.fromHtml("<b>" + totalToBeShow));
                    productOrderActivity.balanceView.setText(ss2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                JSONObject json11 = (JSONObject) response;
                ProductOrderHolder orderHolder = (ProductOrderHolder) target;
                ProductOrderActivity productOrderActivity2 = orderHolder.activity;
                productOrderActivity2.loadingDialog.dismiss();
                try {
                    // org.json's getString turns a boolean true into "true", so this comparison
                    // covers both a boolean and a string status.
                    if (TextUtils.equals(json11.getString("status"), "true")) {
                        // A successful order opens the success screen. This handler does not
                        // finish the order screen.
                        productOrderActivity2.startActivity(new Intent(productOrderActivity2.getApplicationContext(), SuccessOrderActivity.class));
                    } else {
                        Toast.makeText(productOrderActivity2, json11.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                JSONObject json12 = (JSONObject) response;
                ReferandEarnActivity referandEarnActivity = (ReferandEarnActivity) target;
                try {
                    // "web_config" is parsed from its text form. The share text is stored on the
                    // activity for later use, not shown here.
                    JSONObject json_config = new JSONObject(json12.getString("web_config"));
                    referandEarnActivity.descriptionView.setText(json_config.getString("referandearn_description"));
                    referandEarnActivity.shareDescription = json_config.getString("share_description");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Here the dialog is dismissed after the try block, so it closes whether parsing
                // succeeded or failed.
                referandEarnActivity.loadingDialog.dismiss();
                break;
            case 13:
                JSONObject json13 = (JSONObject) response;
                // This is the same balance calculation as codes 1 and 10, for the game-selection
                // screen. No loading dialog is touched in this branch.
                SelectedGameActivity selectedGameActivity = (SelectedGameActivity) target;
                String account_js3, join_amt_js3, total_jm_sr3, totalToBeShow3;
                try {
                    JSONObject json_member = new JSONObject(json13.getString("member"));

                    account_js3 = json_member.getString("wallet_balance");
                    join_amt_js3 = json_member.getString("join_money");
                    if (TextUtils.equals(account_js3, "null"))
                        account_js3 = "0";
                    if (TextUtils.equals(join_amt_js3, "null"))
                        join_amt_js3 = "0";

                    // normalise both amounts
                    if (selectedGameActivity.isDecimal(account_js3))
                        account_js3 = String.format(Locale.US, "%.2f", Double.parseDouble(account_js3));
                    else
                        account_js3 = String.valueOf(Integer.parseInt(account_js3));
                    if (selectedGameActivity.isDecimal(join_amt_js3))
                        join_amt_js3 = String.format(Locale.US, "%.2f", Double.parseDouble(join_amt_js3));
                    else
                        join_amt_js3 = String.valueOf(Integer.parseInt(join_amt_js3));

                    // net account
                    if (account_js3.startsWith("0")) {
                        // A balance text starting with "0" means the join money alone becomes the
                        // total.
                        if (selectedGameActivity.isDecimal(join_amt_js3))
                            total_jm_sr3 = String.valueOf(Double.parseDouble(join_amt_js3));
                        else
                            total_jm_sr3 = String.valueOf(Integer.parseInt(join_amt_js3));
                    } else if (join_amt_js3.startsWith("-")) {
                        // When the join money is negative, the balance alone becomes the total,
                        // e.g. "30" and "-2" give "30".
                        if (selectedGameActivity.isDecimal(account_js3))
                            total_jm_sr3 = String.valueOf(Double.parseDouble(account_js3));
                        else
                            total_jm_sr3 = String.valueOf(Integer.parseInt(account_js3));
                    } else {
                        // The sum is taken as doubles if isDecimal accepts either side, otherwise
                        // as ints, e.g. "30" and "20" give "50".
                        if (selectedGameActivity.isDecimal(account_js3) || selectedGameActivity.isDecimal(join_amt_js3)) {
                            double total = Double.parseDouble(account_js3) + Double.parseDouble(join_amt_js3);
                            total_jm_sr3 = String.valueOf(total);
                        } else {
                            int a = Integer.parseInt(account_js3);
                            int b = Integer.parseInt(join_amt_js3);
                            int total = a + b;
                            total_jm_sr3 = String.valueOf(total);
                        }
                    }

                    // The final format follows the device's locale. This can differ from the
                    // Locale.US dot used for the inputs above.
                    if (selectedGameActivity.isDecimal(total_jm_sr3)) {
                        double dv = Double.parseDouble(total_jm_sr3);
                        totalToBeShow3 = String.format("%.2f", dv);
                    } else {
                        totalToBeShow3 = total_jm_sr3;
                    }
                    selectedGameActivity.balanceView.setText(totalToBeShow3);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                JSONObject json14 = (JSONObject) response;
                SelectedLanguageActivity languageActivity = (SelectedLanguageActivity) target;
                try {
                    Log.d("language", String.valueOf(json14));
                    // k counts the keys seen. It is used to pick the first key and also as each
                    // radio button's view id.
                    int k = 0;
                    JSONObject language = json14.getJSONObject("supported_language");
                    JSONArray languages = languageActivity.languages;
                    Iterator<String> iter = language.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        // The first key returned by keys() always becomes the selected language,
                        // replacing any earlier value of selectedLanguage. The first button
                        // created is therefore the checked one.
                        if (k == 0) {
                            languageActivity.selectedLanguage = key;
                        }
                        JSONObject entry = new JSONObject();
                        entry.put(key, language.get(key));
                        // Each language is appended as a one-key object, such as {"en":
                        // "english"}, to the activity's own array. That array is not cleared here,
                        // so a second reply adds to the earlier entries.
                        languages.put(entry);
                        RadioButton radioButton = new RadioButton(languageActivity);
                        if (TextUtils.equals(languageActivity.selectedLanguage, key))
                            radioButton.setChecked(true);
                        // Ids run 0, 1, 2 and so on in key order, which lets the radio group's
                        // checked id map back to a position in languages.
                        radioButton.setId(k);
                        String s = language.get(key).toString();
                        // Only the first character is upper-cased, so "english" becomes "English"
                        // and the rest is kept as sent.
                        radioButton.setText(s.substring(0, 1).toUpperCase() + s.substring(1));
                        radioButton.setBackgroundDrawable(languageActivity.resources.getDrawable(R.drawable.border));
                        LinearLayout.LayoutParams rprms = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        rprms.setMargins(0, 20, 0, 20);
                        radioButton.setLayoutParams(rprms);
                        radioButton.setPadding(50, 50, 50, 50);
                        languageActivity.languageRadioGroup.addView(radioButton);
                        k++;
                    }
                    Log.d("lang", languages.toString());

                    // The right-to-left languages are collected into a local array and only
                    // logged. Nothing from this array reaches the activity.
                    JSONObject rtl_competability_language = json14.getJSONObject("rtl_supported_language");
                    Iterator<String> iter2 = rtl_competability_language.keys();
                    JSONArray rtlLanguages = new JSONArray();
                    while (iter2.hasNext()) {
                        String key = iter2.next();
                        JSONObject entry = new JSONObject();
                        entry.put(key, rtl_competability_language.get(key));
                        rtlLanguages.put(entry);
                    }
                    Log.d("rtl", rtlLanguages.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed after the try block, so it also closes when a key is
                // missing.
                languageActivity.loadingDialog.dismiss();
                break;
            case 15:
                JSONObject json15 = (JSONObject) response;
                SelectedLotteryActivity selectedLotteryActivity = ((SelectedLotteryHolder) target).activity;
                selectedLotteryActivity.loadingDialog.dismiss();
                try {
                    // The server message is shown whatever the status. The button changes only
                    // when status is "true".
                    Toast.makeText(selectedLotteryActivity.getApplicationContext(), json15.getString("message"),
                            Toast.LENGTH_SHORT).show();

                    // A true status marks the lottery as joined by changing the button's text and
                    // colour. A false status leaves the button as it is.
                    if (TextUtils.equals(json15.getString("status"), "true")) {
                        selectedLotteryActivity.registerButton.setText(selectedLotteryActivity.resources.getString(R.string.registered));
                        selectedLotteryActivity.registerButton.setBackgroundColor(selectedLotteryActivity.getResources().getColor(R.color.newgreen));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                // Product details fill many fields, so they are handled in a separate method. This
                // code path does not touch any loading dialog.
                bindProductDetails(response);
                break;
            case 17:
                JSONObject json17 = (JSONObject) response;
                TopPlayerActivity topPlayerActivity = (TopPlayerActivity) target;
                topPlayerActivity.loadingDialog.dismiss();
                Log.d("response", json17.toString());
                try {
                    // "top_players" is parsed from its text form, while "game" must be a real JSON
                    // array. Both are passed to the activity together.
                    JSONObject top_players = new JSONObject(json17.getString("top_players"));
                    topPlayerActivity.JSON_PARSE_DATA_AFTER_WEBCALLgame(json17.getJSONArray("game"), top_players);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 18:
                JSONObject json18 = (JSONObject) response;
                FragmentSelectedTournamentJoinedeMember fragmentSelectedTournamentJoinedeMember = (FragmentSelectedTournamentJoinedeMember) target;
                try {
                    JSONArray tournament_winjm_js = json18.getJSONArray("match_participate");
                    // An empty array prints as "[]", so this string comparison is an emptiness
                    // test. An empty list only shows the no-data view and skips parsing.
                    if (TextUtils.equals(tournament_winjm_js.toString(), "[]")) {
                        fragmentSelectedTournamentJoinedeMember.noDataView.setVisibility(View.VISIBLE);
                    } else {
                        fragmentSelectedTournamentJoinedeMember.noDataView.setVisibility(View.GONE);
                        fragmentSelectedTournamentJoinedeMember.JSON_PARSE_DATA_AFTER_WEBCALL(tournament_winjm_js);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 19:
                handleLeaderBoardResponse(response);
                break;
            case 20:
                handleMyContestLudoResponse(response);
                break;
            // The default branch catches every code without a case of its own, for example 2, 6,
            // 21 or 23, and treats the target as the shopping fragment. It sits above cases 22 and
            // 24, but Java matches those cases first no matter where default is placed.
            default:
                JSONObject json21 = (JSONObject) response;
                ShoppingFragment shoppingFragment = (ShoppingFragment) target;
                shoppingFragment.loadingDialog.dismiss();
                try {
                    shoppingFragment.JSON_PARSE_DATA_AFTER_WEBCALL(json21.getJSONArray("product"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 22:
                // Ongoing Ludo challenges go to a helper that shows either the list or the empty
                // view.
                handleOnGoingLudoResponse(response);
                break;
            case 24:
                handleResultLudoResponse(response);
                break;
        }
    }

    /**
     * The array is stored on the fragment before JSON_PARSE_DATA_AFTER_WEBCALL is called. That
     * method takes no argument and reads challengeList, so the order of these steps matters.
     */
    private void handleOnGoingLudoResponse(Object response) {
        JSONObject json22 = (JSONObject) response;
        OnGoingLudoFragment onGoingLudoFragment = (OnGoingLudoFragment) target;
        onGoingLudoFragment.loadingDialog.dismiss();
        try {
            onGoingLudoFragment.challengeList = json22.getJSONArray("challenge_list");
            // The two tests cover opposite cases, so exactly one of the empty view and the list
            // container is visible. With length 0, the empty view is shown and the list is hidden.
            onGoingLudoFragment.emptyView.setVisibility((onGoingLudoFragment.challengeList.length() == 0) ? View.VISIBLE : View.GONE);
            onGoingLudoFragment.listContainer.setVisibility((onGoingLudoFragment.challengeList.length() > 0) ? View.VISIBLE : View.GONE);
            onGoingLudoFragment.JSON_PARSE_DATA_AFTER_WEBCALL();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the ongoing handler for finished Ludo challenges. Only the target fragment type
     * differs.
     */
    private void handleResultLudoResponse(Object response) {
        JSONObject json24 = (JSONObject) response;
        ResultLudoFragment resultLudoFragment = (ResultLudoFragment) target;
        resultLudoFragment.loadingDialog.dismiss();
        try {

            // Assigning challengeList first is what lets the argument-less parse call below see
            // the new data.
            resultLudoFragment.challengeList = json24.getJSONArray("challenge_list");
            resultLudoFragment.emptyView.setVisibility((resultLudoFragment.challengeList.length() == 0) ? View.VISIBLE : View.GONE);
            resultLudoFragment.listContainer.setVisibility((resultLudoFragment.challengeList.length() > 0) ? View.VISIBLE : View.GONE);
            resultLudoFragment.JSON_PARSE_DATA_AFTER_WEBCALL();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Besides filling the list, this handler saves the Ludo game name for other screens.
     * getActivity() must be attached, because its preferences are used.
     */
    private void handleMyContestLudoResponse(Object response) {
        JSONObject json20 = (JSONObject) response;
        MyContestLudoFragment myContestLudoFragment = (MyContestLudoFragment) target;
        myContestLudoFragment.loadingDialog.dismiss();
        try {
            // The name goes into the private "LUDO" preferences under "ludoname". apply() writes
            // to disk asynchronously, but the value in memory is updated at once.
            SharedPreferences sharedPreferences = myContestLudoFragment.getActivity().getSharedPreferences("LUDO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("ludoname", json20.getString("ludo_game_name"));
            editor.apply();
            // If "ludo_game_name" is missing, getString throws before this line, and the list is
            // neither stored nor shown.
            myContestLudoFragment.challengeList = json20.getJSONArray("challenge_list");
            myContestLudoFragment.emptyView.setVisibility((myContestLudoFragment.challengeList.length() == 0) ? View.VISIBLE : View.GONE);
            myContestLudoFragment.listContainer.setVisibility((myContestLudoFragment.challengeList.length() > 0) ? View.VISIBLE : View.GONE);
            myContestLudoFragment.JSON_PARSE_DATA_AFTER_WEBCALL();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Code 19 is mapped to the lottery fragment, which reads its data from the "leader_board" key.
     */
    private void handleLeaderBoardResponse(Object response) {
        JSONObject json19 = (JSONObject) response;
        LotteryFragment lotteryFragment = (LotteryFragment) target;
        lotteryFragment.loadingDialog.dismiss();
        try {
            lotteryFragment.JSON_PARSE_DATA_AFTER_WEBCALL(json19.getJSONArray("leader_board"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the single-product screen from the reply's "product" object. It also keeps the id,
     * name and selling price on the activity for later steps.
     */
    private void bindProductDetails(Object response) {
        JSONObject json16 = (JSONObject) response;
        SingleProductActivity singleProductActivity = (SingleProductActivity) target;

        try {

            JSONObject product = json16.getJSONObject("product");
            // Every field is read with getString, so a missing key throws before any view is
            // changed. A JSON null becomes the text "null".
            ProductData productData = new ProductData(
                    product.getString("product_id"),
                    product.getString("product_name"),
                    product.getString("product_image"),
                    product.getString("product_short_description"),
                    product.getString("product_description"),
                    product.getString("product_actual_price"),
                    product.getString("product_selling_price")
            );
            // An empty image path falls back to the app's logo drawable rather than making a
            // Picasso request.
            if (!productData.getpImage().isEmpty()) {
                String imagepth = productData.getpImage();
                Picasso.get().load(Uri.parse(imagepth)).placeholder(R.drawable.battlemanialogo).fit()
                        .into(singleProductActivity.productImageView);
            } else {
                singleProductActivity.productImageView.setImageDrawable(singleProductActivity.getResources()
                        .getDrawable(R.drawable.battlemanialogo));
            }

            // These copies are kept separately from the views, so later code can use the id, name
            // and selling price without reading text back from the UI.
            singleProductActivity.productId = productData.getpId();
            singleProductActivity.productName = productData.getpName();
            singleProductActivity.productPrice = productData.getPsPrice();

            singleProductActivity.productNameView.setText(productData.getpName());
            singleProductActivity.actualPriceView.setText(productData.getPaPrice());
            // The strike-through flag is OR-ed into the existing paint flags, which keeps the
            // other flags already set.
            singleProductActivity.actualPriceView.setPaintFlags(singleProductActivity.actualPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            singleProductActivity.sellingPriceView.setText(productData.getPsPrice());
            singleProductActivity.shortDescriptionView.setText(productData.getpShortDesc());
            // The description is rendered from HTML. LinkMovementMethod, together with
            // setClickable, makes any links in it respond to taps.
            singleProductActivity.descriptionView.setText(Html.fromHtml(productData.getpDesc()));
            singleProductActivity.descriptionView.setClickable(true);
            singleProductActivity.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whatever the requestType, the target is cast to the Ludo chat activity. The error body is
     * read for a "failure" message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LudoChatActivity ludoChatActivity = (LudoChatActivity) target;
        NetworkResponse networkResponse = error.networkResponse;

        // A network response with a body is needed. Timeouts and connection failures with no
        // response return without any feedback.
        if (networkResponse != null && networkResponse.data != null) {
            // The bytes are decoded with the platform's default charset.
            String jsonError = new String(networkResponse.data);
            JSONObject obj;
            try {
                obj = new JSONObject(jsonError);
                // If the body is not JSON or lacks "failure", the JSONException is swallowed and
                // nothing is shown.
                String message = obj.getString("failure");
                Toast.makeText(ludoChatActivity.getApplicationContext(), message,
                        Toast.LENGTH_SHORT).show();
            } catch (JSONException e1) {
            }
        }
    }

    @Override
    public void onComplete(@NonNull Task task) {
        // The task is the phone-verification sign-in started by the profile screen. It completes
        // on the main thread, so the views can be touched directly.
        MyProfileActivity activity = (MyProfileActivity) target;
        if (task.isSuccessful()) {
            activity.otpDialog.dismiss();
            // Verification passed, so the number currently in the mobile field is saved together
            // with the countryCode stored when the profile loaded.
            activity.updateMobile(activity.mobileNumberView.getText().toString(), activity.countryCode);
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show();
            // Every failure shows the generic message. Only an invalid-credentials error, such as
            // a wrong OTP, also clears the OTP field and closes the loading dialog, and the other
            // failures leave that dialog open.
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.wrong_otp), Toast.LENGTH_SHORT).show();
                activity.otpView.setText("");
                activity.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Codes 21 and 23 choose the ongoing and result fragments. Every other code is treated as
        // the upcoming fragment.
        switch (requestType) {
            case 21:
                OnGoingFragment onGoingFragment = (OnGoingFragment) target;
                // The spinner is turned on, refresh() is called, and the spinner is turned off as
                // soon as refresh() returns.
                onGoingFragment.swipeRefreshLayout.setRefreshing(true);
                onGoingFragment.refresh();
                onGoingFragment.swipeRefreshLayout.setRefreshing(false);
                break;
            case 23:
                ResultFragment resultFragment = (ResultFragment) target;
                resultFragment.swipeRefreshLayout.setRefreshing(true);
                resultFragment.refresh();
                resultFragment.swipeRefreshLayout.setRefreshing(false);
                break;
            default:
                // The default branch covers every code other than 21 and 23, so the target must be
                // an UpcomingFragment in those cases.
                UpcomingFragment upcomingFragment = (UpcomingFragment) target;
                upcomingFragment.swipeRefreshLayout.setRefreshing(true);
                upcomingFragment.refresh();
                upcomingFragment.swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

}
