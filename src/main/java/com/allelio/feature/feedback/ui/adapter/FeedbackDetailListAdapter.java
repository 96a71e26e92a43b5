/*
 * Shows a feedback questionnaire as a RecyclerView list and collects the user's answers, keyed by
 * question id. The question type string of each FeedbackDetailDto picks one of three row holders.
 * Each holder's setData redraws its row from answers given in this session (hashMapAnswer), or
 * else from the answer carried in the DTO. Radio and checkbox listeners go through
 * handleEventOnHashmap, while the text row's watcher writes directly, so both maps are state
 * shared by the holders and the adapter. validate reads validationHashMap, and getSavedAnswer
 * turns hashMapAnswer into one request, with an empty answer list for any question never touched.
 */
package com.allelio.feature.feedback.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.dto.FeedbackDetailDto;
import com.allelio.rest.model.common.profileDto.Answer;
import com.allelio.rest.model.request.FeedbackPollQuestionareRequest;
import com.allelio.rest.model.response.common.EventData;
import com.allelio.ui.costumview.RequiredTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = FeedbackDetailListAdapter.class.getSimpleName();
    /**
     * These are the view type codes that findViewType returns and that onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    private static final int TYPE_TEXT_OPTION = 1;
    private static final int TYPE_RADIO_OPTION = 2;
    private static final int TYPE_CHECK_OPTION = 3;
    /**
     * populateView replaces this with the caller's list, so clearData then empties that same
     * caller-owned list.
     */
    ArrayList<FeedbackDetailDto> dataList;
    private Context context;
    /**
     * This single instance is cleared and refilled by every getSavedAnswer call, so each call
     * returns the same object.
     */
    private FeedbackPollQuestionareRequest savedAnswer;
    /**
     * Maps a question id to a flag, where true means a required question still has no answer.
     * setData resets the flag to the question's required state on each bind, and the listeners
     * then update it.
     */
    private HashMap<String, Boolean> validationHashMap;
    /**
     * Maps a question id to the answers picked or typed in this session. When a row is rebound,
     * this entry wins over the DTO's own answer.
     */
    private HashMap<String, ArrayList<String>> hashMapAnswer;
    private OnItemClickListner onItemClickListner;
    /**
     * Holds the list being edited in handleEventOnHashmap. It aliases the list stored in
     * hashMapAnswer when an entry already exists.
     */
    ArrayList<String> answerArrayList;


    public FeedbackDetailListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        savedAnswer = new FeedbackPollQuestionareRequest();
        hashMapAnswer = new HashMap<>();
        validationHashMap = new HashMap<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // An unknown viewType yields null, but findViewType only ever produces the three codes
        // handled here.
        if (viewType == TYPE_RADIO_OPTION) {
            View v = inflater.inflate(R.layout.row_adapter_feedbackdetail_radio, parent, false);
            return new RadioBtnViewHolder(v);
        } else if (viewType == TYPE_TEXT_OPTION) {
            View v = inflater.inflate(R.layout.row_adapter_feedbackdetail_text, parent, false);
            return new TextOnlyViewHolder(v);
        } else if (viewType == TYPE_CHECK_OPTION) {
            View v = inflater.inflate(R.layout.row_adapter_feedbackdetail_check, parent, false);
            return new CheckBoxOnlyViewHolder(v);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The casts hold because getItemViewType derives the holder's type from the same dataList
        // entry through findViewType.
        if (holder.getItemViewType() == TYPE_RADIO_OPTION) {

            ((RadioBtnViewHolder) holder).setData(dataList.get(position));

        } else if (holder.getItemViewType() == TYPE_CHECK_OPTION) {
            ((CheckBoxOnlyViewHolder) holder).setData(dataList.get(position));

        } else if (holder.getItemViewType() == TYPE_TEXT_OPTION) {
            ((TextOnlyViewHolder) holder).setData(dataList.get(position));

        }
    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return findViewType(position);
    }

    private int findViewType(int i) {
        // getQuestionType must not be null, since equals is called on it. For example,
        // "radio-options" gives 2, and any unmatched string gives 1, a text row.
        if (dataList.get(i).getQuestionType().equals("text-options")) {
            return TYPE_TEXT_OPTION;
        } else if (dataList.get(i).getQuestionType().equals("checkbox-options")) {
            return TYPE_CHECK_OPTION;
        } else if (dataList.get(i).getQuestionType().equals("radio-options")) {
            return TYPE_RADIO_OPTION;
        } else {
            return TYPE_TEXT_OPTION;
        }
    }


    public class RadioBtnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_question)
        RequiredTextView tvQuestion;
        @BindView(R.id.radioGroup)
        RadioGroup radioGroup;

        public RadioBtnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(FeedbackDetailDto pojoClass) {

            // The required state is recorded before drawing, so a required question counts as
            // unanswered in validate until a listener clears its flag.
            validationHashMap.put(pojoClass.getId(), isRequired(pojoClass));
            tvQuestion.setRequired(isRequired(pojoClass));
            tvQuestion.setRequiredText(pojoClass.getFeedbackQuestions());

            ArrayList<String> optionList = pojoClass.getOptionList();
            // A session answer takes precedence over the DTO's stored answer. Only its first entry
            // decides which button starts checked.
            ArrayList<String> answer = hashMapAnswer.containsKey(pojoClass.getId()) ? hashMapAnswer.get(pojoClass.getId()) : pojoClass.getAnswer();
            // Buttons are rebuilt on every bind because a recycled holder may now show a question
            // with a different option list.
            radioGroup.removeAllViews();
            String checkedItem = null;
            if (answer != null && answer.size() > 0) {
                String s = answer.get(0);
                checkedItem = s;
            }

            for (int i = 0; i < optionList.size(); i++) {
                RadioButton radioButton = new RadioButton(context);
                String text = optionList.get(i);
                radioButton.setText(text);
                int id = View.generateViewId();
                radioButton.setId(id);
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // getAdapterPosition is read when the event fires, so the change is filed
                        // under the question the holder shows at that moment.
                        handleEventOnHashmap(buttonView.getText().toString(), isChecked, getAdapterPosition());
                    }
                });

                radioGroup.addView(radioButton);

                if (checkedItem != null && text.equals(checkedItem)) {
                    // check runs after addView, because RadioGroup can only check a child it
                    // already contains. Checking fires this button's listener, which re-adds the
                    // same answer without duplicating it and clears a required flag.
                    radioGroup.check(id);

                }
            }

        }
    }

    public class CheckBoxOnlyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question)
        RequiredTextView tvQuestion;

        @BindView(R.id.ll_checkbox_container)
        LinearLayout checkboxContainer;


        public CheckBoxOnlyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void setData(FeedbackDetailDto pojoClass) {
            validationHashMap.put(pojoClass.getId(), isRequired(pojoClass));

            tvQuestion.setRequired(isRequired(pojoClass));
            tvQuestion.setRequiredText(pojoClass.getFeedbackQuestions());

            final ArrayList<String> answer = hashMapAnswer.containsKey(pojoClass.getId()) ? hashMapAnswer.get(pojoClass.getId()) : pojoClass.getAnswer();
            final ArrayList<String> optionList = pojoClass.getOptionList();
            checkboxContainer.removeAllViews();

            for (int i = 0; i < optionList.size(); i++) {
                CheckBox checkBox = new CheckBox(context);
                String value = optionList.get(i);
                checkBox.setText(value);
                checkBox.setId(View.generateViewId());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        handleEventOnHashmap(buttonView.getText().toString(), isChecked, getAdapterPosition());
                    }
                });
                // setChecked fires the listener even before addView. For example, with DTO answer
                // [A, C], checking A stores a new list [A] under this id, and checking C then
                // appends it to give [A, C].
                if (answer != null && ! answer.isEmpty() && answer.contains(value)){
                    checkBox.setChecked(true);
                }

                checkboxContainer.addView(checkBox);
            }
        }
    }

    public class TextOnlyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_question)
        RequiredTextView tvQuestion;
        @BindView(R.id.et_answer)
        EditText etAnswer;

        public TextOnlyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The watcher is attached once, in the constructor. Through getAdapterPosition it
            // always writes under whichever question the recycled holder currently shows.
            etAnswer.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Each edit replaces the stored list with one element holding the full text,
                    // so an emptied field stores [""] rather than removing the entry.
                    ArrayList<String> answer = new ArrayList<>();
                    answer.add(s.toString());

                    String id = dataList.get(getAdapterPosition()).getId();

                    hashMapAnswer.put(id, answer);

                    // Only required questions have their flag updated: empty text sets it to true
                    // (unanswered), and any text sets it to false.
                    if (isRequired(dataList.get(getAdapterPosition()))){
                        if (TextUtils.isEmpty(s)){
                            validationHashMap.put(id,true);
                        }else {
                            validationHashMap.put(id,false);
                        }
                    }

                }
            });

        }

        @Override
        public void onClick(View v) {
            OnItemClickListner listner = onItemClickListner;
        }

        public void setData(FeedbackDetailDto pojoClass) {
            validationHashMap.put(pojoClass.getId(), isRequired(pojoClass));
            tvQuestion.setRequired(isRequired(pojoClass));
            tvQuestion.setRequiredText(pojoClass.getFeedbackQuestions());

            // A null or empty saved answer throws here; the field is then cleared and the entry
            // that clearing created is removed.
            try {
                ArrayList<String> stored = hashMapAnswer.get(pojoClass.getId());
                String answers = (stored != null ? stored : pojoClass.getAnswer()).get(0);
                // setText triggers the watcher, which stores the shown text back into
                // hashMapAnswer and, for a required question, resets its flag from that text.
                etAnswer.setText(answers);
            } catch (Exception e) {
                AppLog.printStackStrace(e);
                etAnswer.setText("");
                hashMapAnswer.remove(pojoClass.getId());
            }
        }
    }




    public void populateView(ArrayList<FeedbackDetailDto> list) {
        // The list is kept by reference and neither map is cleared, so answers survive a
        // repopulate for any question whose id appears again.
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Both answer maps keep their entries, so a later populateView with the same ids shows the
        // earlier answers again.
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onClick(EventData data, ImageView view, String transitionName);

        void onClick(String data, String view, String transitionName);
    }

    /**
     * A question that has not been bound yet has no flag and counts as unanswered when required.
     * Any true flag gives false.
     */
    public boolean validate() {
        boolean isValid = true;

        for (int i = 0; i < dataList.size(); i++) {
            FeedbackDetailDto pojoClass = dataList.get(i);
                Boolean data = validationHashMap.get(pojoClass.getId());
                // Once bound, an optional question never fails, since setData sets its flag to
                // false and only required questions are ever switched to true. The loop stops at
                // the first failing question.
                if (data == null ? isRequired(pojoClass) : data) {
                    isValid = false;
                    break;
                }
        }

        return isValid;
    }

    private boolean isRequired(FeedbackDetailDto pojoClass) {
        // getIsRequiredToAnswer must not be null. Only the exact string "true" counts as required,
        // so "True" or "1" mean optional.
        return pojoClass.getIsRequiredToAnswer().equals("true");
    }


    public FeedbackPollQuestionareRequest getSavedAnswer() {
        // The request is cleared first so every call rebuilds it. The answers follow dataList
        // order, with one Answer added per question.
        savedAnswer.clear();

        Gson gson = new Gson();
        // Loop for every question
        for (int i = 0; i < dataList.size(); i++) {

            String id = dataList.get(i).getId();

            // All three fallback branches add the same empty Answer. Only a question with an entry
            // in hashMapAnswer sends a real list; for example, a text field the user emptied still
            // sends [""].
            if (hashMapAnswer != null) {
                if (!hashMapAnswer.isEmpty()) {
                    if (hashMapAnswer.containsKey(id)) {

                        ArrayList<String> arrayList = hashMapAnswer.get(id);

                        Answer answer = new Answer(id);
                        answer.addAnswerList(arrayList);

                        savedAnswer.addAnswer(answer);

                    } else {
                        AppLog.d(TAG, "Adding empty answer list");
                        Answer answer = new Answer(id);
                        answer.setAnswerListEmpty();

                        savedAnswer.addAnswer(answer);
                    }
                } else {
                    AppLog.d(TAG, "hasmap is empty");
                    Answer answer = new Answer(id);
                    answer.setAnswerListEmpty();

                    savedAnswer.addAnswer(answer);
                }

            } else {
                AppLog.d(TAG, "hashmap is null");
                Answer answer = new Answer(id);
                answer.setAnswerListEmpty();

                savedAnswer.addAnswer(answer);
            }

        }



        // The JSON string is built only for the debug log; the method returns the request object
        // itself.
        String s = gson.toJson(savedAnswer, FeedbackPollQuestionareRequest.class);
        AppLog.d(TAG,s);

        return savedAnswer;
    }


    /**
     * Will handle the value
     * @param s item value to deal with
     * @param b if it is added
     * @param adapterPosition position of array , the value belongs to
     */
    public void handleEventOnHashmap(String s,boolean b,int adapterPosition){
            // Called from radio and checkbox changes. Checking appends the option if absent, and
            // unchecking removes it only if it is present.
            String id = dataList.get(adapterPosition).getId();
            // The required state is read on every event so that the flag can be switched either
            // way below.
            boolean required = isRequired(dataList.get(adapterPosition));


        // Reusing the stored list means the edits below change hashMapAnswer's list in place, so
        // the final put only adds something new when the list was freshly created.
        if (hashMapAnswer.containsKey(id)){
                answerArrayList = hashMapAnswer.get(id);
            } else {
                answerArrayList = new ArrayList<>();
            }

            if (b) {
                if (!answerArrayList.contains(s)) {
                    answerArrayList.add(s);
                }
                if (required){
                    // Any check on a required question marks it as answered.
                    validationHashMap.put(id,false);
                }


            } else if (answerArrayList.contains(s)) {
                answerArrayList.remove(s);
                // Unchecking flags a required question only when its last option goes. For
                // example, [A, B] minus A leaves [B], and the flag stays false.
                if (required && answerArrayList.isEmpty()){
                    validationHashMap.put(id,true);
                }
                AppLog.v(TAG, "Removing value ");
            }
            // An emptied list stays in the map rather than being removed, so getSavedAnswer sends
            // it from the stored entry instead of the empty-answer fallback.
            hashMapAnswer.put(id, answerArrayList);

    }
}
