/*
 * Lets the user write a wall post with image and video attachments and sends it through a
 * WhatsHappeningPresenter. The screen either creates a new post or edits an existing one. onCreate
 * reads the post type, an optional workshop id and, in edit mode, the feed item from the launching
 * Intent. initView then sets up the attachment grid and the floating menu, and fills in the
 * existing content when editing. Picked media arrive in onActivityResult and are added to the grid
 * adapter. The post action checks the text and calls the presenter; the presenter's View callbacks
 * hide the progress dialog and, on success, close the activity.
 */
package com.allelio.feature.whatshappening.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.allelio.R;
import com.allelio.common.CameraUtil;
import com.allelio.common.GridSpacingItemDecoration;
import com.allelio.common.PermissionUtils;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.DialogUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.whatshappening.Directory;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.core.whatshappening.model.AttatchmentFiles;
import com.allelio.core.whatshappening.model.Likes;
import com.allelio.core.whatshappening.mvp.WhatsHappeningContract;
import com.allelio.feature.whatshappening.adapter.ThumnailGridAdapter;
import com.allelio.mvp.presenter.WhatsHappeningPresenter;

import java.util.ArrayList;
import java.util.List;

public class PostStatusActivity extends AppCompatActivity implements  WhatsHappeningContract.View{

    public static final String TAG = PostStatusActivity.class.getSimpleName();
    @BindView(R.id.fab_menu) public FloatingActionsMenu floatingActionsMenu;
    @BindView(R.id.rv_post_status) RecyclerView recyclerView;
    @BindView(R.id.et_post_wall)
    EditText etPostContent;

    FloatingActionButton fabAddImage,fabAddVideo;

    private GridLayoutManager gridLayoutManager;
    private ThumnailGridAdapter thumnailGridAdapter;

    /**
     * Stays empty unless the post type is "workshop", but it is passed to the presenter for every
     * post.
     */
    private String WORKSHOP_ID = "";

    private String POST_TYPE;
    /**
     * Read from the Intent. When true, feedDto holds the post being edited, and the post action
     * calls editWallPost instead of postWallPost.
     */
    private boolean EDIT_MODE = false;
    private WhatsHappeningFeedDto feedDto;

    private WhatsHappeningContract.Presenter presenter;

    /**
     * Created once in onCreate and shown when a post is submitted. Every presenter callback that
     * ends the request hides it again.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wh_activity_post_status);
        ButterKnife.bind(this);
        AppLog.d(TAG,"onCreate");
        if(getIntent() !=null)
        {
            // Callers must supply this extra, because the equals call below dereferences
            // POST_TYPE.
            POST_TYPE = getIntent().getStringExtra(getString(R.string.key_extra_post_type));

            if(POST_TYPE.equals("workshop"))
            {
                WORKSHOP_ID = getIntent().getStringExtra(getString(R.string.key_extra_workshop_id));
            }

            EDIT_MODE = getIntent().getBooleanExtra(getString(R.string.key_extra_edit_post_mode),false);
            if (EDIT_MODE)
            {
                feedDto = getIntent().getParcelableExtra(getString(R.string.key_extra_feed_dto));
            }
        }
        // initView comes after the extras are read, because it needs EDIT_MODE and feedDto to fill
        // the form for editing.
        initView();
        presenter = new WhatsHappeningPresenter(this);
        progressDialog = DialogUtils.getProgressDialog(this,"","Please wait",false);
    }

    private void initView() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initFloatingActionButtonWithMenus();
        // Storage and camera access are requested as soon as the screen opens, before the user
        // picks any media.
        PermissionUtils.requestMultiplePermission(this,getPermissions());
        // Thumbnails are shown in two columns and the grid scrolls vertically.
        gridLayoutManager = new GridLayoutManager(recyclerView.getContext(),2, GridLayoutManager.VERTICAL,false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration());
        recyclerView.setLayoutManager(gridLayoutManager);
        thumnailGridAdapter = new ThumnailGridAdapter(getApplicationContext());
        recyclerView.setAdapter(thumnailGridAdapter);

        if(EDIT_MODE == true)
        {
            initData(feedDto);
        }

        etPostContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing collapses an open attachment menu, and opening the menu hides the
                // keyboard (see below), so the two are never on screen together.
                if(floatingActionsMenu.isExpanded())
                {
                    floatingActionsMenu.collapse();
                }
            }
        });

        floatingActionsMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                AppUtils.hideKeyboard(getApplicationContext(),etPostContent);
            }

            @Override
            public void onMenuCollapsed() {

            }
        });

    }

    private ArrayList<String> getPermissions()
    {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.CAMERA);
        return permissionList;

    }

    /**
     * Images are added before other files, so they appear first in the grid. Each kind is built
     * with its own base URL from feedDto, and the boolean flag is true for images and false for
     * files. A null list is skipped.
     */
    private void initData(WhatsHappeningFeedDto feedDto) {
        etPostContent.setText(feedDto.getContents());
        ArrayList<Directory> arrayList = new ArrayList<>();
        List<AttatchmentFiles> filesList = feedDto.getFilesAttatchment();
        List<AttatchmentFiles> imageList = feedDto.getImagesAttatchment();
        if(imageList !=null)
        {
            for(int i=0; i< imageList.size(); i++)
            {
                arrayList.add(AttatchmentFiles.toDirectory(feedDto.getImageBaseUrl(),imageList.get(i),true));
            }
        }

        if(filesList!=null)
        {
            for(int i=0; i< filesList.size(); i++)
            {
                arrayList.add(AttatchmentFiles.toDirectory(feedDto.getAttachmentUrl(),filesList.get(i),false));
            }
        }

        thumnailGridAdapter.populateView(arrayList);
    }


    /**
     * These two buttons are looked up directly instead of being bound. Each opens a gallery
     * picker, and the result comes back in onActivityResult.
     */
    private void initFloatingActionButtonWithMenus() {
        fabAddVideo = (FloatingActionButton)findViewById(R.id.fab_video);
        fabAddImage = (FloatingActionButton)findViewById(R.id.fab_image);

        fabAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraUtil.pickVideoFromGallery(PostStatusActivity.this);
            }
        });

        fabAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               CameraUtil.pickImageFromGallery(PostStatusActivity.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.post_status, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_post:
                // If validation fails, validate shows an alert and nothing is sent. Otherwise the
                // progress dialog stays visible until a presenter callback hides it.
                if (validate()) {
                    progressDialog.show();
                    if(EDIT_MODE)
                    {
                        presenter.editWallPost(feedDto.getId(),POST_TYPE,etPostContent.getText().toString(),thumnailGridAdapter.getDirectoryArrayList(),WORKSHOP_ID);
                    }else {
                        presenter.postWallPost(POST_TYPE,etPostContent.getText().toString(),thumnailGridAdapter.getDirectoryArrayList(),WORKSHOP_ID);
                    }

                }
                break;
            case android.R.id.home:
                finish();
                break;
        }

        // Both handled cases break instead of returning true, so the superclass result is returned
        // for them too.
        return super.onOptionsItemSelected(item);
    }

    private boolean validate() {
        // The text is trimmed first, so text made only of spaces counts as empty and fails.
        if(!TextUtils.isEmpty(etPostContent.getText().toString().trim()))
        {
            return true;
        }else {
            alert("Content for post can't be empty");
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and so is any request code other than 1, 2 or 3.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // take photo
                case 1:
                    floatingActionsMenu.collapse();
                    try {
                        AppLog.d(TAG,"Request take photo");
                    } catch (Exception e) {
                        AppLog.printStackStrace(e);
                    }

                    break;
                // pick image
                case 2:
                    floatingActionsMenu.collapse();
                    try {
                        // The content Uri of the picked image becomes a new Directory marked
                        // "type_added" before it is added to the grid. If data is null, getData
                        // throws and the catch only logs the error.
                        Uri imageUri = data.getData();
                        Directory  directory = new Directory("image");
                        directory.setMimeType("image");
                        directory.setSetEditType("type_added");
                        directory.setUri(imageUri);
                        thumnailGridAdapter.addItem(directory);
                    } catch (Exception e) {
                        AppLog.printStackStrace(e);
                    }

                    break;
                // pick video
                case 3:
                    Uri videoUri = data.getData();
                    Directory  directory = new Directory("video");
                    directory.setMimeType("video");
                    directory.setSetEditType("type_added");
                    directory.setUri(videoUri);
                    thumnailGridAdapter.addItem(directory);

                    break;
            }
        }
    }

    /**
     * message and alert both hide the progress dialog and show the text, using floatingActionsMenu
     * as the anchor view.
     */
    @Override
    public void message(String msg) {
        hideProgress();
        MessageHandler.message(getApplicationContext(),floatingActionsMenu,msg);
    }

    @Override
    public void alert(String msg) {
        hideProgress();
        MessageHandler.message(getApplicationContext(),floatingActionsMenu,msg);
    }

    @Override
    public void onLoginTokenRefreshed() {

    }

    @Override
    public <E> void populateData(E data) {
        hideProgress();
    }

    @Override
    public <E> void onError(E error) {
        hideProgress();
    }

    /**
     * Only success also finishes the activity, which returns the user to the screen that opened
     * it. The other callbacks just hide the progress dialog.
     */
    @Override
    public <E> void onSuccess(E success, int requestCode) {
        hideProgress();
        finish();
    }

    /**
     * Checks isShowing first, so calling it again after the dialog is hidden, as several callbacks
     * may do, has no effect.
     */
    public void hideProgress(){
        // dismiss() detaches the dialog window; the same instance can be shown again for the next post.
        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * The like-related callbacks of the shared View contract are not used on this screen and are
     * left empty.
     */
    @Override
    public void onLikedUserList(List<Likes> likedUserList) {

    }

    @Override
    public void updateNewLike(int likeCount, int adapterPosition) {

    }

    @Override
    public void undoLike() {

    }
}
