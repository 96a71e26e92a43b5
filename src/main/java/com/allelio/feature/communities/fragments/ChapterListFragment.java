/*
 * Shows community chapters in a two-column grid and lets the user join one or switch to one after
 * a confirmation dialog. onCreateView binds the views, builds the presenter and calls initView.
 * initView wires the adapter callbacks and sends the list request at once. The list request and
 * the join request each use an ApiResponseObserver whose callbacks hide the spinner or progress
 * dialog and report errors. A switch goes to the main presenter as an Organisation built from the
 * chosen chapter.
 */
package com.allelio.feature.communities.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.adapter.ChapterListAdapter;
import com.allelio.core.BaseFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.DialogUtils;
import com.allelio.core.common.GridItemDecoration;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.workshop_enrollment.ui.RefreshTokenBottomSheet;
import com.allelio.mvp.presenter.ApiPresenter;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.Organisation;
import com.allelio.rest.model.response.ChapterListResponse;
import com.allelio.rest.model.response.SuccessResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChapterListFragment extends BaseFragment {

    public static final String TAG = "ChapterListFragment";

    /**
     * Both views are assigned by ChapterListFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, so they are null before that call.
     */
    @BindView(R.id.recyclerview_upcoming_event)
    RecyclerView recyclerView;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;

    private ChapterListAdapter mAdapter;
    GridLayoutManager gridLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    /**
     * Created in onCreateView and used by both network calls, so joinChapter and callApi must run
     * only after it exists.
     */
    LoginContract.ApiPresenter apiPresenter;
    View view;


    public ChapterListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.fragment_training_list, container, false);
        // Order matters here: views must be bound before initView touches recyclerView, and
        // apiPresenter must exist before initView reaches callApi.
        ButterKnife.bind(this, view);
        apiPresenter = new ApiPresenter(null, getActivity());
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Two columns, laid out top to bottom and not reversed.
        gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // The 16 dp gap is converted to pixels for the current screen density, so the spacing
        // scales with the display.
        recyclerView.addItemDecoration(new GridItemDecoration(AppUtils.dpToPx(16, getActivity())));

        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new ChapterListAdapter(getActivity());
        // Join and switch each open a confirmation dialog before anything is sent; the toggle
        // callback only shows a toast with the new state.
        mAdapter.setOnItemClickListner(new ChapterListAdapter.OnItemClickListner() {
            @Override
            public void onJoinChapter(String chapterName, String chapterID) {
                alertJoinChapter(chapterName, chapterID);
            }

            @Override
            public void onSwitchChapter(ChapterListResponse.ChapterDto chapterDto) {
                switchChapter(chapterDto);
            }

            @Override
            public void toggleChapterJoin(boolean check) {
                Toast.makeText(getContext(), " toggle chapter join " + check, Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The list is requested as soon as the grid is ready; the spinner stays visible until one
        // of the observer callbacks hides it.
        callApi();
    }

    /**
     * Shows a progress dialog, then asks the presenter to join chapterId. The dialog is dismissed
     * in the success, error-object and error-message callbacks, and success shows the server's
     * response message.
     */
    private void joinChapter(String chapterId) {

        final ProgressDialog mProgressDialog = DialogUtils.getProgressDialog(getContext(), "Joining Chapter", "please wait", false);

        mProgressDialog.show();

        apiPresenter.joinChapter(new ApiResponseObserver<SuccessResponse>(
                (AppCompatActivity) getActivity()
        ) {
            @Override
            protected void onSuccess(SuccessResponse response) {
                mProgressDialog.dismiss();
                showSuccessMsg(response.getResponseMsg());
            }

            @Override
            protected void onError(JSONObject error) {
                mProgressDialog.dismiss();
                // The JSON body is not shown; the user sees only a fixed text.
                showErrorMsg("Json Error");
            }

            @Override
            protected void onErrorMsg(String errorMsg) {
                mProgressDialog.dismiss();
                showErrorMsg(errorMsg);
            }

            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();
            }

            @Override
            public void onComplete() {
            }
        }, true, chapterId);


    }

    /**
     * Reached from the adapter's join callback. Because the dialog is not cancelable, only Yes
     * (which runs joinChapter) or Cancel (which does nothing) closes it.
     */
    private void alertJoinChapter(String chapterName, String chapterId) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setMessage("Are you sure to join " + chapterName + " ?");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        joinChapter(chapterId);

                    }
                });

        builder1.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Uses the same confirmation pattern as alertJoinChapter. On Yes, the chapter's id and name
     * become an Organisation with null as its third argument, and that goes to the main presenter.
     */
    private void switchChapter(ChapterListResponse.ChapterDto chapterDto) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setMessage("Switch to " + chapterDto.getName() + " ?");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        getMainPresenter().switchChapter(new Organisation(chapterDto.getId(), chapterDto.getName(), null));

                    }
                });

        builder1.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();

    }


    /**
     * Requests the chapter list. If the token is refreshed through the bottom sheet,
     * onTokenRefreshed calls onRefresh, which calls this method again, so the request repeats with
     * the new token.
     */
    private void callApi() {
        apiPresenter.getCommunityChapterList(new ApiResponseObserver<ChapterListResponse>(
                (AppCompatActivity) getActivity(),
                new RefreshTokenBottomSheet.RefreshTokenCallback() {
                    @Override
                    public void onTokenRefreshed() {
                        onRefresh();
                    }
                }
        ) {
            @Override
            protected void onSuccess(ChapterListResponse response) {
                circularProgressView.setVisibility(View.GONE);
                ArrayList<ChapterListResponse.ChapterDto> chapterArrayList = response.getChapterArrayList();
                // The fragment keeps no copy of the list; the response list goes straight to the
                // adapter.
                mAdapter.populateView(chapterArrayList);
            }

            @Override
            protected void onError(JSONObject error) {
                // An error object hides the spinner without telling the user, unlike onErrorMsg
                // below.
                circularProgressView.setVisibility(View.GONE);
            }

            @Override
            protected void onErrorMsg(String errorMsg) {
                showErrorMsg(errorMsg);
                circularProgressView.setVisibility(View.GONE);
            }

            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();

            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void onRefresh() {
        callApi();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View getSnackBarFabView() {
        return circularProgressView;
    }

    @Override
    public void uiStateOnStart() {

    }

    @Override
    public void uiStateOnComplete() {

    }
}
