/*
 * Gson fills one workshop's detail: seats, address, enrollability, schedule slots, and three
 * people lists (staffers, participants and instructors) that all share the Instructors shape. It
 * declares its own response_code and response_msg instead of extending SuccessResponse, so callers
 * judge success by comparing getResponseCode. The events, documents and meetings lists map to
 * classes with no fields, so each parsed element holds no data and only the list size is usable.
 * Missing keys leave lists null, ints 0 and booleans false.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.common.Address;
import com.allelio.rest.others.ImageUrl;

import java.util.ArrayList;

public class WorkShopDetailResponse
{
    @SerializedName("response_data")
    Data data;

    @SerializedName("response_code")
    String responseCode;
    @SerializedName("response_msg")
    String responseMsg;

    public Data getData() {
        return data;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public class Data
    {
        @SerializedName("id")
        int id;
        @SerializedName("training_id")
        String trainingId;
        @SerializedName("title")
        String title;

        /**
         * Staffers, participants and instructors all use Instructors, so one rendering path can
         * serve all three lists.
         */
        @SerializedName("staffers")
        ArrayList<Instructors> staffersArrayList;

        @SerializedName("participants")
        ArrayList<Instructors> participantsArrayList;

        @SerializedName("slug")
        String slug;
        @SerializedName("description")
        String description;
        @SerializedName("total_seats")
        int totalSeats;
        @SerializedName("address_id")
        int addressId;
        /**
         * A String while total_seats is an int. Remaining seats would need a parse first, e.g. 25
         * - Integer.parseInt("10") gives 15, and the parse throws on null or non-numeric text.
         */
        @SerializedName("enrolled_user_count")
        String enrolledUserCount;
        @SerializedName("instructors")
        ArrayList<Instructors> instructorsArrayList;
        @SerializedName("events")
        ArrayList<Events> eventsArrayList;
        @SerializedName("documents")
        ArrayList<Documents> documentsArrayList;
        @SerializedName("meetings")
        ArrayList<Meetings> meetingsArrayList;
        @SerializedName("address")
        Address address;
        /**
         * A primitive boolean, so a missing is_enrollable reads as false, the same as not
         * enrollable.
         */
        @SerializedName("is_enrollable")
        boolean isEnrollable;
        /**
         * Each Schedule entry is one slot, and an empty array means no slots.
         */
        @SerializedName("schedule")
        ArrayList<Schedule> scheduleArrayList;

        public ArrayList<Instructors> getStaffersArrayList() {
            return staffersArrayList;
        }

        public ArrayList<Instructors> getParticipantsArrayList() {
            return participantsArrayList;
        }

        public int getId() {
            return id;
        }

        public String getTrainingId() {
            return trainingId;
        }

        public String getTitle() {
            return title;
        }

        public String getSlug() {
            return slug;
        }

        public String getDescription() {
            return description;
        }

        public int getTotalSeats() {
            return totalSeats;
        }

        public String getEnrolledUserCount() {
            return enrolledUserCount;
        }

        public int getAddressId() {
            return addressId;
        }

        public ArrayList<Instructors> getInstructorsArrayList() {
            return instructorsArrayList;
        }

        public ArrayList<Events> getEventsArrayList() {
            return eventsArrayList;
        }

        public ArrayList<Documents> getDocumentsArrayList() {
            return documentsArrayList;
        }

        public ArrayList<Meetings> getMeetingsArrayList() {
            return meetingsArrayList;
        }

        public Address getAddress() {
            return address;
        }

        public boolean isEnrollable() {
            return isEnrollable;
        }

        public ArrayList<Schedule> getScheduleArrayList() {
            return scheduleArrayList;
        }

        /**
         * Dates and times come as separate strings, so a full start or end moment needs startDate
         * and startTime combined and then parsed.
         */
        public class Schedule
        {
            @SerializedName("id")
            int id;
            @SerializedName("workshop_id")
            int workshopId;
            @SerializedName("start_date")
            String startDate;
            @SerializedName("start_time")
            String startTime;
            @SerializedName("end_date")
            String endDate;
            @SerializedName("end_time")
            String endTime;

            public int getId() {
                return id;
            }

            public int getWorkshopId() {
                return workshopId;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getEndTime() {
                return endTime;
            }
        }

        /**
         * Unlike TrainingDetailResponse.Graduate, getImage here returns the raw image key. The
         * image_list thumbnail is reached through getImageList, which is null when that key is
         * missing.
         */
        public class Instructors
        {
            @SerializedName("id")
            int id;
            @SerializedName("firstname")
            String firstName;
            @SerializedName("lastname")
            String lastName;
            @SerializedName("image")
            String image;
            @SerializedName("fullname")
            String fullName;
            @SerializedName("image_list")
            ImageUrl imageList;

            public int getId() {
                return id;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getImage() {
                return image;
            }

            public String getFullName() {
                return fullName;
            }

            public ImageUrl getImageList() {
                return imageList;
            }
        }

        /**
         * Has no fields, so Gson accepts any object element here but keeps none of its keys.
         */
        public class Events
        {

        }

        public class Documents
        {

        }

        public class Meetings
        {

        }

    }
}
