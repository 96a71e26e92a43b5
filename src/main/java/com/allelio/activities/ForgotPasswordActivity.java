/*
 * Lets a user request a password reset by entering a username. The button handler checks the
 * field, shows a progress dialog held in a field, and sends the username in a LoginRequest through
 * ApiManager.forgotPassword. The callback dismisses that dialog and then reports the outcome. A
 * success shows the server message and closes the screen, while the error branches show a message
 * or log the problem and keep the screen open.
 */
package com.allelio.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.DialogUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.rest.model.ErrorResponse;
import com.allelio.rest.model.ResponseErrorObject;
import com.allelio.rest.others.LoginRequest;
import com.allelio.utils.ApiManager;
import com.allelio.utils.RestServiceGenerator;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {


    public static final String TAG = ForgotPasswordActivity.class.getSimpleName();


    /**
     * Text shown in the progress dialog while the reset request is in flight.
     */
    private static final String MSG_PROGRESS = "Please Wait...";
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ed_uname)
    EditText edUname;
    @BindView(R.id.btn_login)
    Button btnLogin;

    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.d(TAG, "oncreate");

        setContentView(R.layout.activity_forgot_password);
        // Must follow setContentView, since binding looks up the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);
        // The up arrow enabled here is handled in onOptionsItemSelected, where the home id
        // finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.btn_login)
    public void onClick() {
        AppLog.d(TAG, "on click button");

        String uname = edUname.getText().toString();
        // An empty username sends no request and only shows a prompt, so no dialog is opened that
        // would need dismissing.
        if(!TextUtils.isEmpty(uname)) {

            AppLog.v(TAG, "progress dialog shown");
            progress = DialogUtils.showProgressDialog(this, null, MSG_PROGRESS);
            LoginRequest loginRequest = new LoginRequest();

            loginRequest.setUsername(uname);


            ApiManager.forgotPassword(loginRequest, new Callback<ErrorResponse>() {
                @Override
                public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {


                    AppLog.v(TAG, "onResponse");

                    // Dismissed before the status check so that every response branch, including
                    // unparseable errors, leaves no dialog on screen.
                    progress.dismiss();

                    if (response.isSuccessful()) {

                        AppLog.d(TAG, "response is successful");
                        ErrorResponse successResponse = response.body();
                        MessageHandler.message(getApplicationContext(), null, successResponse.getResponseMsg());
                        finish();
                    } else {

                        // A 400 body is read as JSON and the value of the first key inside
                        // response_data is shown; for example, if response_data maps username to
                        // Not found, the message is Not found. An empty response_data object or a
                        // parse failure shows nothing and is only logged.
                        if (response.code() == 400) {
                            AppLog.d(TAG, "response  code is 400");
                            JSONObject object = null;
                            try {
                                object = new JSONObject(response.errorBody().string());
                                object = object.getJSONObject("response_data");

                                if (object.keys().hasNext()) {
                                    // keys() returns a fresh iterator on each call, so next() here
                                    // yields the same first key that hasNext() checked.
                                    String key = object.keys().next();
                                    String error = object.getString(key);

                                    MessageHandler.message(getApplicationContext(), null, error);
                                }

                            } catch (JSONException e) {
                                AppLog.d(TAG, "json exp " + e.toString());
                                AppLog.printStackStrace(e);

                            } catch (IOException e) {
                                AppLog.d(TAG, "io exception");
                                AppLog.printStackStrace(e);
                            }

                        } else {

                            AppLog.d(TAG, "response error object");
                            // Other failure codes go through RestServiceGenerator.parseError, and
                            // only this branch passes textView to MessageHandler.
                            ResponseErrorObject error = RestServiceGenerator.parseError(response);
                            MessageHandler.message(getApplicationContext(), textView, error.getResponseMsg());
                        }

                    }
                }

                @Override
                public void onFailure(Call<ErrorResponse> call, Throwable t) {

                    AppLog.d(TAG, "on failure ");

                    progress.dismiss();
                    // A network or conversion failure shows the throwable's message, and the
                    // screen stays open so the user can retry.
                    MessageHandler.message(getApplicationContext(), null, t.getMessage());

                }
            });

        }else {

            AppLog.d(TAG, "username is empty");
            MessageHandler.message(getApplicationContext(), null, "Please enter your username.");

        }

    }


}
