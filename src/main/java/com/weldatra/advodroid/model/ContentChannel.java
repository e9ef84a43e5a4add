/*
 * A content channel model whose field names follow snake_case JSON keys. The activity picks
 * channels by comparing getId with a program's linked channel ids and passes the matches to
 * ContentChannelDAO. Only the following flag carries an explicit name mapping.
 */
package com.weldatra.advodroid.model;

import com.google.gson.annotations.SerializedName;

public class ContentChannel {
    private String id;
    private String name;
    private String imageUrl;
    private String background_image_url;
    private boolean new_content;

    /**
     * Maps the JSON key "following" onto this field, because the field name itself differs from
     * the key.
     */
    @SerializedName("following")
    private boolean isFollowingChannel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBackgroundImageUrl(String background_image_url) {
        this.background_image_url = background_image_url;
    }

    public String getBackgroundImageUrl() {
        return background_image_url;
    }

    public boolean getNewContent() {
        return new_content;
    }

    public void setNewContent(boolean new_content) {
        this.new_content = new_content;
    }

    /**
     * The result is boxed from a primitive field, so it is never null.
     */
    public Boolean getIsFollowingChannel() {
        return isFollowingChannel;
    }

    public void setFollowingChannel(Boolean followChannel) {
        isFollowingChannel = followChannel;
    }

    @Override
    public String toString() {
        // The text includes imageUrl even though this class has no getter or setter for it.
        return "ContentChannel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", background_image_url='" + background_image_url + '\''+
                ", new_content=" + new_content +
                ", isFollowingChannel=" + isFollowingChannel +
                '}';
    }
}
