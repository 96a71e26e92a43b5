/*
 * Compound row view that inflates a title layout into itself and shows a title, an optional edit
 * icon and edit label, and an optional divider line. The two-argument constructor reads XML
 * attributes into title, canEdit and showLine. onFinishInflate then looks up the child views,
 * applies those values and sends clicks on both edit views to one OnClicklistner callback. canEdit
 * can be called later to toggle the edit controls, but only once onFinishInflate has found the
 * child views.
 */
package com.allelio.ui.costumview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allelio.R;

public class ProfileTitleRowCostumView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "ProfileTitleRowCostumView";

    OnClicklistner onClickListener;

    private String title;
    private boolean canEdit;
    private boolean showLine;

    ImageView imageView;

    TextView tvTitle;
    View viewLine;
    TextView tvEdit;
    private Context context;


    public ProfileTitleRowCostumView(Context context) {
        super(context);
        initView(context);
    }

    public ProfileTitleRowCostumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Attributes are read in the constructor, before onFinishInflate runs, so title, canEdit
        // and showLine already hold their XML values when setUP applies them.
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProfileTitleRowCostumView);
        // When an attribute is absent, title stays null and shows as empty text, canEdit falls
        // back to false and showLine to true.
        title = typedArray.getString(2);
        canEdit = typedArray.getBoolean(1, false);
        showLine = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    public ProfileTitleRowCostumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.costumview_profile_row_title, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvEdit = findViewById(R.id.tv_edit);
        tvTitle = findViewById(R.id.tv_title);
        imageView = findViewById(R.id.iv_edit);
        viewLine = findViewById(R.id.view_line);
        // The divider is removed with GONE rather than hidden, so it takes no space when showLine
        // is false.
        if (showLine) {
            viewLine.setVisibility(VISIBLE);
        } else {
            viewLine.setVisibility(GONE);
        }
        tvEdit.setOnClickListener(this);
        imageView.setOnClickListener(this);
        setUP();
    }

    private void setUP() {
        tvTitle.setText(title);
        canEdit(canEdit);
    }


    /**
     * Icon and label always share one visibility, so passing false collapses both edit controls
     * together.
     */
    public void canEdit(boolean editTrue) {
        if (editTrue) {
            imageView.setVisibility(VISIBLE);
            tvEdit.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
            tvEdit.setVisibility(GONE);
        }
    }


    /**
     * Overloads View.setOnClickListener with the row's own callback type; only tvEdit and
     * imageView forward clicks to it, not the row itself.
     */
    public void setOnClickListener(OnClicklistner onClickListener) {
        this.onClickListener = onClickListener;
    }


    public interface OnClicklistner {
        void clicked();
    }

    @Override
    public void onClick(View view) {
        // A click that arrives before any listener is set is ignored.
        if (onClickListener != null) {
            onClickListener.clicked();
        }
    }
}
