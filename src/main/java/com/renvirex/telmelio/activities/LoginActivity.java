/*
 * Builds the clickable terms and privacy text, then wires the guest button to ClickActionListener
 * and the Google button to signInWithGoogle. Google sign-in runs in two steps. beginSignIn hands
 * its result to SuccessListener. onActivityResult then reads only results whose request code
 * equals signInRequestCode, sends the ID token to loginGoogle and leaves the answer to
 * LoginResponseCallback.
 */
package com.renvirex.telmelio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.ApiException;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.renvirex.telmelio.R;
import com.renvirex.telmelio.api.ApiService;

import app.listeners2.ActivityLambda;
import app.listeners2.ClickActionListener;
import app.listeners2.LocalizedBaseActivity;
import app.listeners2.LoginResponseCallback;
import app.listeners2.SuccessListener;
import app.listeners2.UrlClickableSpan;
import app.network.ResponseChecks;
import retrofit2.converter.protobuf.ProtoConverterFactory;

/**
 * The login screen: the terms and privacy links and their checkbox, then the guest login
 * (ClickActionListener type 0) or Google sign-in (LoginGoogle, LoginResponseCallback). Both save
 * the versions the splash screen passed in its extras as accepted.
 */
public class LoginActivity extends LocalizedBaseActivity {
    public static final int REQUEST_CODE = 3;

    public final int signInRequestCode = 2;
    public CheckBox tosAndPrivacyCheckbox;
    public TextView acceptTermsWarnTextView;

    /** No AuthInterceptor: the logins carry no access token. */
    private final ApiService apiService = ResponseChecks.retrofitBuilder("https://api.service.example/")
            .addConverterFactory(ProtoConverterFactory.create())
            .build()
            .create(ApiService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tosAndPrivacyCheckbox = findViewById(R.id.tosAndPrivacyCheckbox);
        acceptTermsWarnTextView = findViewById(R.id.acceptTermsWarnTextView);

        String terms = getString(R.string.login_terms_of_service);
        String privacy = getString(R.string.login_privacy_policy);
        // login_accept takes the two link names as format arguments; the spans are then placed by
        // finding those names in the formatted string.
        SpannableString text = new SpannableString(getString(R.string.login_accept, terms, privacy));
        // If the formatted text does not contain terms, indexOf gives -1 and setSpan throws, so
        // every translation of login_accept has to keep both names word for word.
        int at = text.toString().indexOf(terms);
        text.setSpan(new UrlClickableSpan(getString(R.string.link_terms_of_service), this, 0), at, at + terms.length(), 0);
        at = text.toString().indexOf(privacy);
        text.setSpan(new UrlClickableSpan(getString(R.string.link_privacy_policy), this, 1), at, at + privacy.length(), 0);
        TextView links = findViewById(R.id.tosAndPrivacyTextView);
        links.setText(text);
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, and
        // the links would not open.
        links.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.buttonGuest).setOnClickListener(new ClickActionListener(this, apiService, 0));
        findViewById(R.id.buttonGoogle).setOnClickListener(view -> signInWithGoogle());
    }

    /** As for a guest, nothing happens before the terms are accepted. */
    private void signInWithGoogle() {
        // The check runs on each tap. Once shown, the warning stays visible, since nothing here
        // hides it again.
        if (!tosAndPrivacyCheckbox.isChecked()) {
            acceptTermsWarnTextView.setVisibility(View.VISIBLE);
            return;
        }
        // setFilterByAuthorizedAccounts(false) lets the picker offer any Google account on the
        // device, not only accounts already used with this app. The server client id names the
        // backend as the audience of the returned ID token.
        BeginSignInRequest request = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(getString(R.string.google_server_client_id))
                        .setFilterByAuthorizedAccounts(false)
                        .build())
                .build();
        // On success, SuccessListener with ActivityLambda handles the sign-in result; a failure
        // only shows its message in a short toast.
        Identity.getSignInClient(this).beginSignIn(request)
                .addOnSuccessListener(this, new SuccessListener(new ActivityLambda(this, 0), 0))
                .addOnFailureListener(this, e -> Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results started under other request codes pass through to the base class only.
        if (requestCode != signInRequestCode) {
            return;
        }
        try {
            // getSignInCredentialFromIntent throws ApiException when the sign-in was cancelled or
            // failed, so loginGoogle is called only with a credential.
            String idToken = Identity.getSignInClient(this).getSignInCredentialFromIntent(data).getGoogleIdToken();
            // The request carries only the ID token; LoginResponseCallback gets this activity to
            // act on the answer.
            apiService.loginGoogle(TelmeLioProtobuf.UsersLoginGoogleAPIRequest.newBuilder().setIdToken(idToken).build())
                    .enqueue(new LoginResponseCallback(this));
        } catch (ApiException e) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
