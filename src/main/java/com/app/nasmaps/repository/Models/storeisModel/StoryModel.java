/*
 * Describes one story as an id, url, active flag, active_since text, watch count, created_at
 * timestamp and user, mapped from JSON by Gson through the @SerializedName keys. As a Parcelable
 * it nests CreateAtData and UserModel inside the same parcel through writeParcelable, and CREATOR
 * rebuilds it through the parcel constructor. The watch field is declared below the constructor
 * but is mapped and parcelled like the rest.
 */
package com.app.nasmaps.repository.Models.storeisModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.nasmaps.repository.Models.UserModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoryModel implements Parcelable {
    @Expose
    @SerializedName("active_since")
    private String activeSince;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("active")
    private boolean active;
    @Expose
    @SerializedName("created_at")
    private CreateAtData createAtData;
    @Expose
    @SerializedName("user")
    private UserModel userModel;

    public String getActiveSince() {
        return activeSince;
    }

    public void setActiveSince(String activeSince) {
        this.activeSince = activeSince;
    }


    /**
     * Read order must match writeToParcel: id, url, active, createAtData, userModel, watch,
     * activeSince. Adding
     * a field means changing both methods in the same place.
     */
    protected StoryModel(Parcel in) {
        id = in.readInt();
        url = in.readString();
        // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        active = in.readByte() != 0;
        // Passing the nested type's class loader lets the parcel find its CREATOR; a null object
        // written by writeParcelable reads back as null.
        createAtData = in.readParcelable(CreateAtData.class.getClassLoader());
        userModel= in.readParcelable(UserModel.class.getClassLoader());
        watch= in.readInt();
        activeSince = in.readString();
    }

    public int getWatch() {
        return watch;
    }

    public void setWatch(int watch) {
        this.watch = watch;
    }

    @Expose
    @SerializedName("watch")
    private int watch;

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public CreateAtData getCreateAtData() {
        return createAtData;
    }

    public void setCreateAtData(CreateAtData createAtData) {
        this.createAtData = createAtData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        // Must stay a single byte to match readByte in the constructor.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeParcelable(createAtData, flags);
        // Writes the user through its own parcel form, so UserModel has to be Parcelable for this
        // call to compile.
        dest.writeParcelable(userModel, flags);
        dest.writeInt(watch);
        dest.writeString(activeSince);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<StoryModel> CREATOR = new Creator<StoryModel>() {
        @Override
        public StoryModel createFromParcel(Parcel in) {
            return new StoryModel(in);
        }

        @Override
        public StoryModel[] newArray(int size) {
            return new StoryModel[size];
        }
    };
}
