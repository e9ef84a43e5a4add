/*
 * Maps a content feed reply to Feed items, each a type string plus an Attributes object with the
 * item's texts, links, flags, questions, video, buttons and channels. Feed mostly forwards calls
 * to Attributes. It adds the logic that decides which URL and text to share, whether an item is
 * valid, whether it is shown, and which fixed ids the join_now, onboarding and welcome_video items
 * get. The forwarding methods read attributes without a null check, so a Feed without attributes
 * must be filtered out with isValidFeedObject before they are used.
 */
package com.weldatra.advodroid.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.questions.Questions;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FeedResponse {

    @SerializedName("feed")
    @Expose
    private List<Feed> feedItems = null;



    public List<Feed> getFeedItems() {
        return feedItems;
    }

    public boolean isValidFeedResponse() {
        return !(feedItems == null);
    }


    /**
     * One feed entry as parsed from JSON. Its type string selects how the entry is validated,
     * initialized and displayed.
     */
    public static class Feed {
        @SerializedName("type")
        @Expose
        private String type;

        @Expose
        @SerializedName("attributes")
        private Attributes attributes;


        public String getType() {
            return type;
        }


        public Attributes getAttributes() {
            return attributes;
        }


        //call each getter in the corresponding Feed.Attributes entity
        public String getBackgroundImageUrl() {
            // Like every forwarding method except getId, this throws NullPointerException when
            // attributes is null.
            return attributes.getBackgroundImageUrl();
        }
        /**
         * canShare is a primitive, so a missing key reads as false.
         */
        public boolean getCanShare() {
            return attributes.getCanShare();
        }
        public List<String> getContentChannelIds() {
            return attributes.getContentChannelIds();
        }
        public String getContentHost() {
            return attributes.getContentHost();
        }
        public String getFeedItemId() {
            return attributes.getFeedItemId();
        }
        public String getDescription() {
            return attributes.getDescription();
        }
        public String getDefaultHashtag() {
            return attributes.getDefaultHashtag();
        }

        /**
         * This is the only forwarding getter guarded against null attributes; in that case it
         * returns "" instead of throwing.
         */
        public String getId() {
            return attributes != null ? attributes.getId() : "";
        }
        public void setId(String id) {
          attributes.setId(id);
        }

        public String getInternalContent() {
            return attributes.getInternalContent();
        }
        public String getInternalContentUrl() {
            return attributes.getInternalContentUrl();
        }
        /**
         * A missing "is_featured" key reads as false because the field is a primitive.
         */
        public boolean getIsCurrentlyFeatured() {
            return attributes.getIsCurrentlyFeatured();
        }
        public void setIsCurrentlyFeatured(boolean isCurrentlyFeatured) {
            attributes.setIsCurrentlyFeatured(isCurrentlyFeatured);
        }
        public String getLinkUrl() {
            return attributes.getLinkUrl();
        }
        public String getPublishedAt() {
            return attributes.getPublishedAt();
        }
        public void setPublishedAt(String publishedAt) {
            attributes.setPublishedAt(publishedAt);
        }

        public List<String> getSharedToSocialNetworks() {
            return attributes.getSharedToSocialNetworks();
        }
        public void setSharedToSocialNetworks(List<String> sharedToSocialNetworks) {
            attributes.setSharedToSocialNetworks(sharedToSocialNetworks);
        }
        public String getSourceImageUrl() {
            return attributes.getSourceImageUrl();
        }
        public String getSourceName() {
            return attributes.getSourceName();
        }
        public String getSourceType() {
            return attributes.getSourceType();
        }
        public String getTitle() {
            return attributes.getTitle();
        }
        public void setTitle(String title) {
            attributes.setTitle(title);
        }
        public String getUpdatedAt() {
            return attributes.getUpdatedAt();
        }
        public void setShortUrl(String shortUrl) {
            attributes.setShortUrl(shortUrl);
        }
        public String getShortUrl() {
            return attributes.getShortUrl();
        }
        public void setUniquifiedOriginalUrl(String uniquifiedOriginalUrl) {
            attributes.setUniquifiedOriginalUrl(uniquifiedOriginalUrl);
        }
        public String getUniquifiedOriginalUrl() { return attributes.getUniquifiedOriginalUrl(); }

        // setter to set backgroundImageUri
        public void setBackgroundImageUri(String backgroundImageUri) {
            attributes.setBackgroundImageUri(backgroundImageUri);
        }

        // getter to get backgroundImageUri
        public String getBackgroundImageUri() { return attributes.getBackgroundImageUri(); }


        //set last viewed feed item ID
        public void setLastViewedFeedItemId(String lastViewedFeedItemId) {
            attributes.setLastViewedFeedItemId(lastViewedFeedItemId);
        }


        // Check if output of getSharedToSocialNetworks() is valid (not null and size > 0)

        public boolean isSharedToSocialNetworks() {
            // Both calls read the same field, so a null list and an empty list both give false.
            return getSharedToSocialNetworks() != null && getSharedToSocialNetworks().size() > 0;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike. The link URL wins whenever it has text, the
         * background image URL is the fallback, and null comes back when both are empty. For
         * example, a linkUrl of "" with backgroundImageUrl "img.png" returns "img.png".
         */
        public String getSharingUrl() {
            if (!TextUtils.isEmpty(attributes.getLinkUrl())) {
                return attributes.getLinkUrl();
            } else if (!TextUtils.isEmpty(attributes.getBackgroundImageUrl())) {
                return attributes.getBackgroundImageUrl();
            } else {
                return null;
            }
        }

        /**
         * Picks the first non-empty value of prepopulated text and description. The title is
         * returned as is, so the result can still be null or empty when all three are missing.
         */
        public String getTextToShare() {
            if (!TextUtils.isEmpty(attributes.getPrepopulatedText())) {
                return attributes.getPrepopulatedText();
            } else if (!TextUtils.isEmpty(attributes.getDescription())) {
                return attributes.getDescription();
            } else {
                return attributes.getTitle();
            }
        }



        /**
         * An item is invalid when attributes is null, when its id is blank and its type is not one
         * of the three blank-id types, or when a question lacks its question type. The null check
         * comes first, so the later checks, which read attributes, never see null. For example,
         * type "join_now" with no id is valid, while type "question" with id "12" and no
         * question_type is not, and neither is type "question" with a blank id.
         */
        public boolean isValidFeedObject(){
            if (attributes == null || (StringUtils.isBlank(getId()) && !allowedBlankId() ) || isMissingAttribute() ) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Gives the id "-7" to join_now, "-8" to onboarding and "-9" to welcome_video, and clears
         * their featured flag; other types are left unchanged. Attributes must be non-null here.
         * An onboarding item also needs at least one question, because its published time is
         * copied from the first question.
         */
        public void initializeFeedItem() {
            if (StringUtils.equals(getType(), "join_now")) {
                setId("-7");
                setIsCurrentlyFeatured(false);
            } else if (StringUtils.equals(getType(), "onboarding")) {
                setId("-8");
                setIsCurrentlyFeatured(false);
                setPublishedAt(getAttributes().getQuestions().get(0).getPublishedAt());
            } else if (StringUtils.equals(getType(), "welcome_video")) {
                setId("-9");
                setIsCurrentlyFeatured(false);
            }
        }

        /**
         * Shows an item only if isValidFeedObject passes and the item either has at least one
         * content channel id or is of type join_now, onboarding, welcome_video or question.
         * Because isValidFeedObject runs first and short-circuits, null attributes return false
         * before the channel ids are read. When the channel id list is null or empty, the type
         * must be non-null, because equals is called on it.
         */
        public boolean displayFeedItem() {
            if (isValidFeedObject() && ( (getContentChannelIds() != null && getContentChannelIds().size() > 0) || getType().equals("join_now") || getType().equals("onboarding")  || getType().equals("welcome_video")  || getType().equals("question"))) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * These are the same three types that initializeFeedItem gives fixed ids. "question" is
         * not in this set, so question items need a non-blank id to be valid.
         */
        private boolean allowedBlankId() {
            if (StringUtils.equals(getType(), "join_now") || StringUtils.equals(getType(), "onboarding") || StringUtils.equals(getType(), "welcome_video")) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Only "question" items are checked here: a null question type marks them as missing an
         * attribute, and every other type passes.
         */
        private boolean isMissingAttribute() {
            boolean isMissingAttr = false;
            if (StringUtils.equals(getType(), "question") && getAttributes().getQuestionType() == null) {
                isMissingAttr = true;
            }
            return isMissingAttr;
        }

        /**
         * Joins the names in attributes.contentChannels with ", ", so channels named News and
         * Sports give "News, Sports". A null or empty channel list yields "", and StringUtils.join
         * writes a null name as an empty entry. Attributes must be non-null.
         */
        public String getChannelAttributionText() {
            List<String> contentChannelNames = new ArrayList<>();
            if (attributes.contentChannels != null && attributes.contentChannels.size() > 0) {
                for (ContentChannelInfo channelInfo : attributes.contentChannels) {
                    contentChannelNames.add(channelInfo.getName());
                }
            }
            return StringUtils.join(contentChannelNames, ", ");
        }

        /**
         * Reaction totals for one item. likes is a primitive int, so it is 0 when the key is
         * missing.
         */
        public static class ReactionCounts {

            @SerializedName("likes")
            @Expose
            private int likes;
            public int getLikes() {
                return likes;
            }
            public void setLikes(int likes) {
                this.likes = likes;
            }
        }


        public static class Attributes {

            @SerializedName("background_image_url")
            private String backgroundImageUrl;

            /**
             * Has no JSON key of its own, unlike backgroundImageUrl, and only
             * setBackgroundImageUri writes it.
             */
            private String backgroundImageUri;

            @SerializedName("can_share")
            private boolean canShare;
            @SerializedName("content_channel_ids")
            private List<String> contentChannelIds = null;
            @SerializedName("content_host")
            private String contentHost;
            @SerializedName("feed_item_id")
            private String feedItemId;
            @SerializedName("description")
            private String description;
            @SerializedName("default_hashtag")
            private String defaultHashtag;
            @SerializedName("id")
            private String id;

            @SerializedName("internal_content")
            private String internalContent;
            @SerializedName("internal_content_url")
            private String internalContentUrl;
            /**
             * Filled from the JSON key "is_featured"; initializeFeedItem forces it to false for
             * the three special types.
             */
            @SerializedName("is_featured")
            private boolean isCurrentlyFeatured;
            /**
             * Filled from the JSON key "external_content_url"; getSharingUrl prefers this value
             * over the background image URL.
             */
            @SerializedName("external_content_url")
            private String linkUrl;
            @SerializedName("published_at")
            private String publishedAt;
            @SerializedName("shared_to_social_networks")
            private List<String> sharedToSocialNetworks = null;
            @SerializedName("source_image_url")
            private String sourceImageUrl;
            @SerializedName("source_name")
            private String sourceName;
            @SerializedName("source_type")
            private String sourceType;
            @SerializedName("title")
            private String title;
            @SerializedName("updated_at")
            private String updatedAt;
            private String shortUrl;
            private String uniquifiedOriginalUrl;
            @SerializedName("prepopulated_text")
            private String prepopulatedText;
            private String last_viewed_feed_item_id;



            //Onboarding Questions
            @SerializedName("questions")
            @Expose
            private List<Questions> questions = null;

            @SerializedName("reaction_counts")
            private ReactionCounts reactionCounts;
            @SerializedName("buttons")
            @Expose
            private List<ApiButtonModel> buttons = null;

            /**
             * A boxed Boolean, so a missing "required" key stays null instead of false.
             */
            @SerializedName("required")
            @Expose
            private Boolean required;

            @SerializedName("help_text")
            @Expose
            private String helpText;

            @SerializedName("question_text")
            @Expose
            private String questionText;

            /**
             * isMissingAttribute requires this for "question" items, and a null here makes them
             * invalid.
             */
            @SerializedName("question_type")
            @Expose
            private String questionType;

            @SerializedName("choices")
            @Expose
            private List<String> choices = null;

            @SerializedName("video")
            @Expose
            private Video video;

            /**
             * viewed and liked are primitives, so they read as false when absent, and their
             * setters let the client change them after parsing.
             */
            @SerializedName("viewed")
            @Expose
            private boolean isViewed;

            @SerializedName("liked")
            @Expose
            private boolean isLiked;

            /**
             * getChannelAttributionText reads this list directly to build the comma-separated
             * channel names.
             */
            @SerializedName("content_channels")
            @Expose
            private List<ContentChannelInfo> contentChannels = null;

            @SerializedName("orientation")
            private String imageOrientation;

            public Attributes() {
            }

            public List<Questions> getQuestions() {
                return questions;
            }

            public void setLastViewedFeedItemId(String lastViewedFeedItemId){
                this.last_viewed_feed_item_id = lastViewedFeedItemId;
            }

            public String getBackgroundImageUrl() {
                return backgroundImageUrl;
            }

            public boolean getCanShare() {
                return canShare;
            }

            public List<String> getContentChannelIds() {
                return contentChannelIds;
            }

            public String getContentHost() {
                return contentHost;
            }

            public String getFeedItemId() {
                return feedItemId;
            }

            public String getDescription() {
                return description;
            }

            public String getDefaultHashtag() {
                return defaultHashtag;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInternalContent() {
                return internalContent;
            }

            public String getInternalContentUrl() {
                return internalContentUrl;
            }

            public boolean getIsCurrentlyFeatured() {
                return isCurrentlyFeatured;
            }

            public void setIsCurrentlyFeatured(boolean isCurrentlyFeatured) {
                this.isCurrentlyFeatured = isCurrentlyFeatured;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getPrepopulatedText() {
                return prepopulatedText;
            }

            public String getPublishedAt() {
                return publishedAt;
            }

            public void setPublishedAt(String publishedAt) {
                this.publishedAt = publishedAt;
            }
            public ReactionCounts getReactionCounts() {
                return reactionCounts;
            }

            public List<String> getSharedToSocialNetworks() {
                return sharedToSocialNetworks;
            }

            public void setSharedToSocialNetworks(List<String> sharedToSocialNetworks) {
                this.sharedToSocialNetworks = sharedToSocialNetworks;
            }

            public String getSourceImageUrl() {
                return sourceImageUrl;
            }

            public String getSourceName() {
                return sourceName;
            }

            public String getSourceType() {
                return sourceType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public void setShortUrl(String shortUrl) {
                this.shortUrl = shortUrl;
            }

            public String getShortUrl() {
                return shortUrl;
            }

            public void setUniquifiedOriginalUrl(String uniquifiedOriginalUrl) {
                this.uniquifiedOriginalUrl = uniquifiedOriginalUrl;
            }

            public String getUniquifiedOriginalUrl() {
                return uniquifiedOriginalUrl;
            }

            // Method to set backgroundImageUri
            public void setBackgroundImageUri(String backgroundImageUri) {
                this.backgroundImageUri = backgroundImageUri;
            }

            // Method to get backgroundImageUri
            public String getBackgroundImageUri() {
                return backgroundImageUri;
            }

            public List<ApiButtonModel> getButtons() {
                return buttons;
            }


            public Boolean getRequired() {
                return required;
            }

            public String getHelpText() {
                return helpText;
            }

            public String getQuestionText() {
                return questionText;
            }

            public String getQuestionType() {
                return questionType;
            }

            public List<String> getChoices() {
                return choices;
            }

            public Video getVideo(){
                return video;
            }

            public boolean getIsViewed() {return isViewed;}

            public void setIsViewed(boolean isViewed) {this.isViewed = isViewed;}

            public boolean getIsLiked() { return isLiked;}

            public void setIsLiked(boolean isLiked) {this.isLiked = isLiked;}

            public String getImageOrientation() {
                return imageOrientation;
            }
        }
    }

    /**
     * Video details of a feed item: URL, duration, embed HTML and source type, all kept as strings
     * as received.
     */
    public static class Video {
        @SerializedName("url")
        private String url;

        @SerializedName("duration")
        private String duration;

        @SerializedName("embed_html")
        private String embed_html;

        @SerializedName("source_type")
        private String source_type;

        public String getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }

        public String getEmbed_html() {
            return embed_html;
        }

        public String getSource_type() {
            return source_type;
        }
    }

    /**
     * Maps only the channel name; unlike Video, this is a non-static inner class.
     */
    public class ContentChannelInfo {
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

}
