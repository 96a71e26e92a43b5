/*
 * Collects Answer objects into a list that Gson serializes under the question key. The constructor
 * creates the list, so addAnswer and clear never see null, and getAnswerList returns that same
 * live list.
 */
package com.allelio.rest.model.request;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.common.profileDto.Answer;

import java.util.ArrayList;

public class FeedbackPollQuestionareRequest {
    @SerializedName("question")
    ArrayList<Answer> answerList;

    public FeedbackPollQuestionareRequest(){
        answerList=new ArrayList<>();
    }

    public ArrayList<Answer> getAnswerList() {
        return answerList;
    }

    public void addAnswer(Answer answer){
        this.getAnswerList().add(answer);
    }

    public void clear(){
        this.getAnswerList().clear();
    }
}
