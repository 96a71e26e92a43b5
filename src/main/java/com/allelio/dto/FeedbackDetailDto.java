/*
 * Holds one feedback question as Gson maps it: the text, the type, a required flag kept as a
 * string, an option list and several answer lists. savedAnswer is the only list with a setter, and
 * isAnswerValid checks it against the required flag.
 */
package com.allelio.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedbackDetailDto {
    @SerializedName("id")
    String id;
    @SerializedName("feedback_id")
    String feedbackId;
    @SerializedName("feedback_questions")
    String feedbackQuestions;
    @SerializedName("feedback_questions_type")
    String questionType;
    @SerializedName("feedback_questions_required")
    String isRequiredToAnswer;
    @SerializedName("question_option")
    ArrayList<String> optionList;
    @SerializedName("user_answer")
    ArrayList<String> userAnswer;
    @SerializedName("question_answer")
    ArrayList<String> answer;
    @SerializedName("replied_answer")
    ArrayList<String> savedAnswer;

    public String getId() {
        return id;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public String getFeedbackQuestions() {
        return feedbackQuestions;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getIsRequiredToAnswer() {
        return isRequiredToAnswer;
    }

    public ArrayList<String> getOptionList() {
        return optionList;
    }

    public ArrayList<String> getUserAnswer() {
        return userAnswer;
    }

    public ArrayList<String> getAnswer() {
        return answer;
    }

    public ArrayList<String> getSavedAnswer() {
        return savedAnswer;
    }

    public void setSavedAnswer(ArrayList<String> savedAnswer) {
        this.savedAnswer = savedAnswer;
    }

    /**
     * Only the exact string "true" makes the question required. The answer is then valid only when
     * savedAnswer is non-null and non-empty, so ["a"] passes and [] or null fails. Any other flag
     * value returns true, and a null flag throws NullPointerException.
     */
    public boolean isAnswerValid() {
        if (isRequiredToAnswer.equals("true")) {
            return savedAnswer != null ? !savedAnswer.isEmpty() : false;
        } else {
            return true;
        }

    }
}
