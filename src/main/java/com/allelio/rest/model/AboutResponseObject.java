/*
 * Gson model for an "about" reply that declares its own response_code, response_msg and
 * response_data fields rather than extending SuccessResponse. Its data holds mission, vision and
 * other text sections plus a list of social links. Because it is not a SuccessResponse, it cannot
 * be the item type of the response observers, which require that type.
 */
package com.allelio.rest.model;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.common.SocialDto;

import java.util.ArrayList;

public class AboutResponseObject {
    @SerializedName("response_code")
    String responseCode;
    @SerializedName("response_msg")
    String responseMsg;
    @SerializedName("response_data")
    About responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public About getResponseData() {
        return responseData;
    }

    public void setResponseData(About responseData) {
        this.responseData = responseData;
    }

    /**
     * Non-static inner class, so each About is tied to an enclosing AboutResponseObject; Gson
     * fills it through the responseData field.
     */
    public class About {
        @SerializedName("mission")
        String mission;
        @SerializedName("vision")
        String vision;
        @SerializedName("what_we_do")
        String whatWeDo;
        @SerializedName("how_does_it_work")
        String howDoesItWork;
        /**
         * The JSON key "who_we_are" is stored in whatWeAre and exposed through getWhatWeAre and
         * setWhatWeAre.
         */
        @SerializedName("who_we_are")
        String whatWeAre;
        /**
         * Has a getter but no setter, and is null when the JSON omits "social_links".
         */
        @SerializedName("social_links")
        ArrayList<SocialDto> socialList;

        public ArrayList<SocialDto> getSocialList() {
            return socialList;
        }

        public String getMission() {
            return mission;
        }

        public void setMission(String mission) {
            this.mission = mission;
        }

        public String getVision() {
            return vision;
        }

        public void setVision(String vision) {
            this.vision = vision;
        }

        public String getWhatWeDo() {
            return whatWeDo;
        }

        public void setWhatWeDo(String whatWeDo) {
            this.whatWeDo = whatWeDo;
        }

        public String getWhatWeAre() {
            return whatWeAre;
        }

        public void setWhatWeAre(String whatWeAre) {
            this.whatWeAre = whatWeAre;
        }

        public String getHowDoesItWork() {
            return howDoesItWork;
        }

        public void setHowDoesItWork(String howDoesItWork) {
            this.howDoesItWork = howDoesItWork;
        }
    }

}
