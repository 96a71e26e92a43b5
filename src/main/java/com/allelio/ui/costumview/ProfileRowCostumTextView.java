package com.allelio.ui.costumview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allelio.R;

/**
 * A labelled profile value: a title above a value. Read-only rows show an empty value as "n/a";
 * editable rows (attribute prcvEditable) let the user type the value.
 */
public class ProfileRowCostumTextView extends LinearLayout {

    private static final String EMPTY_VALUE = "n/a";

    TextView tvTitle;
    EditText etValue;
    private boolean editable;

    public ProfileRowCostumTextView(Context context) {
        super(context);
        initView(context);
    }

    public ProfileRowCostumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(attrs);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.costumview_profile_row_text, this);
        tvTitle = findViewById(R.id.tv_row_title);
        etValue = findViewById(R.id.et_row_value);
        setEditable(false);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProfileRowCostumTextView);
        setTitle(typedArray.getString(R.styleable.ProfileRowCostumTextView_prcvTitle));
        setEditable(typedArray.getBoolean(R.styleable.ProfileRowCostumTextView_prcvEditable, false));
        typedArray.recycle();
    }

    private void setEditable(boolean editable) {
        this.editable = editable;
        etValue.setFocusable(editable);
        etValue.setFocusableInTouchMode(editable);
        etValue.setCursorVisible(editable);
        if (!editable) {
            etValue.setBackground(null);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Null or empty shows "n/a" on a read-only row and leaves an editable row empty.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            etValue.setText(editable ? "" : EMPTY_VALUE);
        } else {
            etValue.setText(text);
        }
    }

    /**
     * The value as shown, trimmed; never null.
     */
    public String getText() {
        return etValue.getText().toString().trim();
    }

    public EditText getEditText() {
        return etValue;
    }
}
