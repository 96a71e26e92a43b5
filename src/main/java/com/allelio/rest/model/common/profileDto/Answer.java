package com.allelio.rest.model.common.profileDto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Answer {

    @SerializedName("id")
    String id;

    /**
     * Serialized under "val" as an array, one entry per added value.
     */
    @SerializedName("val")
    ArrayList<String> answerList;

    public Answer()
    {
        answerList = new ArrayList<>();
    }
    public Answer(String id) {
        this.id = id;
        answerList = new ArrayList<>();
    }

    public void addAnswer(String value)
    {
        if (answerList == null) answerList = new ArrayList<>();
        answerList.add(value);
    }

    /**
     * Replaces the list with the caller's own instance instead of copying it.
     */
    public void addAnswerList(ArrayList<String> value)
    {
        this.answerList = value;
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so duplicates remain.
     */
    public void removeAnswer(String value)
    {
        if (answerList != null && answerList.contains(value)) {
            answerList.remove(value);
        }
    }

    public void overrideAnswer(String value)
    {
        if (answerList == null) answerList = new ArrayList<>();
        answerList.clear();
        answerList.add(value);
    }

    public void setAnswerListEmpty()
    {
        // Sets null, not an empty list. Gson then omits "val" by default; the add and override
        // methods start a new list when none is set, and remove does nothing.
        answerList = null;
    }
}
