/*
 * A plain holder for one feed message, filled through setters and read through getters; no setter
 * checks or changes the value it stores.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * One message of a feed: text (type 1) or picture post, with its topic and poster.
 */
public class FeedItem {

    /**
     * Written by setId and read by getMsgId, so the setter and getter names differ for the same
     * field.
     */
    private long msgId;
    private int type;
    private String message;
    /**
     * Holds a decoded Bitmap in memory, while imageMessage holds a string.
     */
    private Bitmap image;
    private String imageMessage;
    private int categoryId;
    private String postedBy;
    private String userId;
    private String tag;

    public long getMsgId() {
        return msgId;
    }

    public void setId(long msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    /**
     * setText fills message, the field that getMessage returns.
     */
    public void setText(String message) {
        this.message = message;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setImageMessage(String imageMessage) {
        this.imageMessage = imageMessage;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTag() {
        return tag;
    }
}
