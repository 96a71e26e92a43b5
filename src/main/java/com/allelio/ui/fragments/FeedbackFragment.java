/*
 * Collects feedback text, and on some host screens a name and email, and posts it to the server.
 * ButterKnife binds the three edit fields and routes the submit button to onClick in onCreateView,
 * before initView adjusts the name and email fields for the host activity. onClick checks the
 * feedback text, then validateUserName, then shows a progress dialog that both server callbacks
 * dismiss. Replies are shown through MessageHandler: the success message, the first validation
 * message from a 400 body, or a parsed error for other statuses.
 */
package com.allelio.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.DialogUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.feature.common.LoggedOutLandingActivity;
import com.allelio.rest.model.ErrorResponse;
import com.allelio.rest.model.ResponseErrorObject;
import com.allelio.rest.model.request.FeedbackRequest;
import com.allelio.ui.LandingActivity;
import com.allelio.utils.ApiManager;
import com.allelio.utils.RestServiceGenerator;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFragment extends Fragment {

    public static final String TAG = FeedbackFragment.class.getSimpleName();
    private static final String MSG_PROGRESS = "Sending Feedback ...";
    View view;
    @BindView(R.id.ed_uname)
    EditText edUname;
    @BindView(R.id.ed_email)
    EditText edEmail;
    @BindView(R.id.ed_feedback)
    EditText edFeedback;
    private UserDetails userDetails;
    private Dialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Binding must happen before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // On the logged-out screen the name and email fields are made visible; on any other host
        // they are emptied and keep the visibility the layout gives them.
        if (getActivity() instanceof LoggedOutLandingActivity) {
            edEmail.setVisibility(View.VISIBLE);
            edUname.setVisibility(View.VISIBLE);
        } else {
            edEmail.setText("");
            edUname.setText("");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.btn_login)
    public void onClick() {
        String feedback = edFeedback.getText().toString();
        // validateUserName runs only when the feedback text is non-empty.
        if (TextUtils.isEmpty(feedback)) {
            MessageHandler.message(getActivity(), edUname, "Please fill all the fields.");
            return;
        }
        if (!validateUserName()) {
            return;
        }
        // Kept in a field so the asynchronous callbacks can dismiss it.
        progress = DialogUtils.showProgressDialog(getActivity(), null, MSG_PROGRESS);
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        feedbackRequest.setMessage(feedback);
        // Email and name are sent as typed, which means empty strings when the host is
        // LandingActivity and validation was skipped.
        feedbackRequest.setEmail(edEmail.getText().toString());
        feedbackRequest.setName(edUname.getText().toString());

        ApiManager.sendFeedback(feedbackRequest, new Callback<ErrorResponse>() {
            @Override
            public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                // Dismissed first so the dialog closes whichever branch follows.
                progress.dismiss();
                if (response.isSuccessful()) {
                    ErrorResponse errorResponse = response.body();
                    MessageHandler.message(getActivity(), edEmail, errorResponse.getResponseMsg());
                    // The feedback field is cleared only after a successful reply, so after any
                    // error the text stays for another try.
                    edFeedback.setText("");
                } else if (response.code() == 400) { // invalid inputs (validation error)
                    try {
                        // The 400 body is read as JSON whose "response_data" object maps field
                        // names to messages. Only the first message is shown. If reading or
                        // parsing fails, the error is logged and a general message is shown.
                        JSONObject jObjError = new JSONObject(response.errorBody().string())
                                .getJSONObject("response_data");
                        // An empty "response_data" object shows no message at all.
                        if (jObjError.keys().hasNext()) {
                            Object next = jObjError.keys().next();
                            String keyword = jObjError.getString((String) next); // get first
                            MessageHandler.message(getActivity(), edEmail, keyword); // show the first one
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MessageHandler.message(getActivity(), edEmail, "Unable to send feedback.");
                    } catch (IOException e) {
                        e.printStackTrace();
                        MessageHandler.message(getActivity(), edEmail, "Unable to send feedback.");
                    }
                } else {
                    // Other error statuses are decoded by RestServiceGenerator.parseError, and its
                    // response message is displayed.
                    ResponseErrorObject error = RestServiceGenerator.parseError(response);
                    MessageHandler.message(getActivity(), edEmail, error.getResponseMsg());
                }
            }

            @Override
            public void onFailure(Call<ErrorResponse> call, Throwable t) {
                progress.dismiss();
                // The throwable's own message text is shown as is.
                MessageHandler.message(getActivity(), edEmail, t.getMessage());
            }
        });
    }

    /**
     * Returns true without checks for LandingActivity. Empty name or email posts "Please fill all
     * the fields." before returning false. An invalid email posts "Invalid Email Address" before
     * returning false.
     */
    private boolean validateUserName() {
        if (getActivity() instanceof LandingActivity) {
            return true;
        }
        boolean isFieldEmpty = TextUtils.isEmpty(edUname.getText())
                || TextUtils.isEmpty(edEmail.getText());
        if (isFieldEmpty) {
            MessageHandler.message(getActivity(), edUname, "Please fill all the fields.");
            return false;
        }
        // Format checking is left to ValidationUtils.isValidEmaillId and runs only after both
        // fields are known to be non-empty.
        if (!ValidationUtils.isValidEmaillId(edEmail.getText().toString())) {
            MessageHandler.message(getActivity(), edUname, "Invalid Email Address");
            return false;
        }
        return true;
    }

    public class FeebbackUserDetails {

    }
}
