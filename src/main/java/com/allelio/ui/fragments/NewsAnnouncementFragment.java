/*
 * Loads the news and announcement list from the server and shows it in a vertical list, with a
 * circular spinner visible until the request ends. Building the view binds the layout and calls
 * initView, which starts the request through ApiManager and sets the list's layout manager. The
 * Retrofit callback builds a new NewsRvAdapter from the response data on success. On an HTTP error
 * or a failed call, it hides the spinner and shows a message anchored to that spinner.
 */
package com.allelio.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.activities.NewsRvAdapter;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.rest.model.NewsAnnouncementResponseObject;
import com.allelio.rest.model.ResponseErrorObject;
import com.allelio.utils.ApiManager;
import com.allelio.utils.RestServiceGenerator;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsAnnouncementFragment extends Fragment {


    public static final String TAG = "NewsAnnouncementFragment";
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_news, container, false);
        // Binding comes before initView, because the request callback and the layout manager setup
        // both use the bound views.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        AppLog.d(TAG, "onCreate");
        // The list has no adapter until the callback supplies one, so it stays empty while the
        // spinner is visible.
        getNewsAnnouncement();
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void getNewsAnnouncement() {
        Callback<NewsAnnouncementResponseObject> apiCallback = new Callback<NewsAnnouncementResponseObject>() {
            @Override
            public void onResponse(Call<NewsAnnouncementResponseObject> call,
                                   Response<NewsAnnouncementResponseObject> response) {
                // The spinner is hidden for every HTTP response, including error responses.
                circularProgressView.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    NewsAnnouncementResponseObject newsAnnouncementResponseObject = response.body();
                    // A successful HTTP status alone is not enough: the body's response code must
                    // equal "success". Otherwise nothing is shown and no message appears.
                    if (newsAnnouncementResponseObject.getResponseCode().equals("success")) {
                        List<NewsAnnouncementResponseObject.NewsAndAnnoucement> newsAndAnnoucementList = newsAnnouncementResponseObject.getResponseData();
                        rvNews.setAdapter(new NewsRvAdapter(getActivity(),newsAndAnnoucementList));
                    }
                } else {
                    circularProgressView.setVisibility(View.GONE);
                    // For a non-success status, the error body is parsed into a
                    // ResponseErrorObject, and its message is shown to the user.
                    ResponseErrorObject errorObject =
                            RestServiceGenerator.parseError(response);
                    MessageHandler.message(getActivity(), circularProgressView,
                            errorObject.getResponseMsg());
                }
            }

            @Override
            public void onFailure(Call<NewsAnnouncementResponseObject> call, Throwable t) {
                // This path covers calls that produced no response at all, and reports the
                // Throwable's own message.
                circularProgressView.setVisibility(View.GONE);
                MessageHandler.message(getActivity(), circularProgressView, t.getMessage());
            }
        };

        ApiManager.getNewsAndAnnouncement(apiCallback);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
