/*
 * A reply entry that implements Parcelable so it can be passed between Android components, for
 * example in an Intent or Bundle. writeToParcel writes the seven fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.selnetra.marketcore.bean.replyCommentBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyCommentInfo implements Parcelable {

    /**
     * Parcelable requires this public static CREATOR field; the platform calls it to rebuild
     * single objects and arrays from a Parcel.
     */
    public static final Creator<ReplyCommentInfo> CREATOR = new Creator<ReplyCommentInfo>() {
        @Override
        public ReplyCommentInfo createFromParcel(Parcel source) {
            return new ReplyCommentInfo(source);
        }

        @Override
        public ReplyCommentInfo[] newArray(int size) {
            return new ReplyCommentInfo[size];
        }
    };

    private String content;
    private String create_time;
    private String head_icon;
    private String name;
    private int reply_building;
    private String reply_user;
    private String pkg;

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public ReplyCommentInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: reply_building first as an int, then
     * reply_user, content, pkg, head_icon, create_time and name. Adding or moving a field in one
     * method but not the other shifts every later value.
     */
    protected ReplyCommentInfo(Parcel in) {
        this.reply_building = in.readInt();
        this.reply_user = in.readString();
        this.content = in.readString();
        this.pkg = in.readString();
        this.head_icon = in.readString();
        this.create_time = in.readString();
        this.name = in.readString();
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public String getName() {
        return name;
    }

    public String getPkg() {
        return pkg;
    }

    public int getReply_building() {
        return reply_building;
    }

    public String getReply_user() {
        return reply_user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setReply_building(int reply_building) {
        this.reply_building = reply_building;
    }

    public void setReply_user(String reply_user) {
        this.reply_user = reply_user;
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.reply_building);
        dest.writeString(this.reply_user);
        dest.writeString(this.content);
        dest.writeString(this.pkg);
        dest.writeString(this.head_icon);
        dest.writeString(this.create_time);
        dest.writeString(this.name);
    }
}
