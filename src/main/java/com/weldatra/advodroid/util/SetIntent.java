package com.weldatra.advodroid.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.model.SourceType;

public class SetIntent {

    public static Intent getImageShareIntent(PackageInfo info, FeedResponse.Feed feedItem)
    {
        Intent shareIntent = null;
        String backgroundImageUrl = feedItem.getBackgroundImageUri();
        if (!TextUtils.isEmpty(backgroundImageUrl)) {
            Uri backgroundImageUri = Uri.parse(backgroundImageUrl);

            shareIntent = new Intent(Intent.ACTION_SEND, null);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, backgroundImageUri);

            //Add hashtag for Instagram
            if(!TextUtils.isEmpty(feedItem.getDefaultHashtag())){
                // There is no leading space here, unlike defaultHashtag, because the hashtag is
                // the whole text: tag "news" gives "#news".
                String hashtag = "#" + feedItem.getDefaultHashtag();
                shareIntent.putExtra(Intent.EXTRA_TEXT, hashtag);
            }

            shareIntent.setPackage(info.packageName);
        }
        return shareIntent;
    }

    /**
     * Builds an image intent only when there is a background image URI and the source type is not
     * LINK, compared case-insensitively. Otherwise it falls back to a text/plain intent. Both
     * branches carry the same text, so this method never returns null.
     */
    public static Intent getTwitterShareIntent(PackageInfo info, FeedResponse.Feed feedItem)
    {
        Intent shareIntent;
        String backgroundImageUrl = feedItem.getBackgroundImageUri();
        if (!TextUtils.isEmpty(backgroundImageUrl)&&
                !SourceType.LINK.name().equalsIgnoreCase(feedItem.getSourceType())) {
            Uri backgroundImageUri = Uri.parse(backgroundImageUrl);
            shareIntent = new Intent(Intent.ACTION_SEND, null);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, backgroundImageUri);

            // The text is TwitterFeedHelper.shareText, a space, then the short URL: "Hi #news"
            // with short URL U gives "Hi #news U".
            shareIntent.putExtra(Intent.EXTRA_TEXT, TwitterFeedHelper.shareText(feedItem) + " " + feedItem.getShortUrl());
            shareIntent.setPackage(info.packageName);
        }else{
            String shareText = TwitterFeedHelper.shareText(feedItem) + " " + feedItem.getShortUrl();
            shareIntent = getTextOnlyShareIntent(info, shareText);
        }
        return shareIntent;
    }

    /**
     * Shares only the short URL, as plain text.
     */
    public static Intent getTrackableUrlShareIntent(PackageInfo info, FeedResponse.Feed feedItem)
    {
        String linkUrl = feedItem.getShortUrl();
        return getTextOnlyShareIntent(info, linkUrl);
    }

    /**
     * Shares only the uniquified original URL, as plain text.
     */
    public static Intent getUniquifiedOriginalUrlShareIntent(PackageInfo info, FeedResponse.Feed feedItem)
    {
        String linkUrl = feedItem.getUniquifiedOriginalUrl();
        return getTextOnlyShareIntent(info, linkUrl);
    }

    /**
     * Builds Facebook SDK link content rather than an Intent. The content URL is the uniquified
     * original URL when it contains facebook.com (matched after toLowerCase); otherwise it is the
     * short URL. The hashtag comes from defaultHashtag, so it is "" or " #tag".
     * getUniquifiedOriginalUrl must not be null, since toLowerCase is called on it.
     */
    public static ShareContent getFacebookIntent(FeedResponse.Feed feedItem){
        ShareHashtag tag = new ShareHashtag.Builder().setHashtag(defaultHashtag(feedItem)).build();
        ShareContent content;
        if (feedItem.getUniquifiedOriginalUrl().toLowerCase().contains("facebook.com")) {
            content = new ShareLinkContent.Builder()
                    .setShareHashtag(tag)
                    .setContentUrl(Uri.parse(feedItem.getUniquifiedOriginalUrl()))
                    .build();
        }else{
            content = new ShareLinkContent.Builder()
                    .setShareHashtag(tag)
                    .setContentUrl(Uri.parse(feedItem.getShortUrl()))
                    .build();
        }
        return content;
    }

    /**
     * Order is text, space, short URL, hashtag: text "Hi", URL U and tag "x" give "Hi U #x".
     */
    public static Intent getTextAndTrackableUrlAndHashtagShareIntent(PackageInfo info, FeedResponse.Feed feedItem)
    {
        return getTextOnlyShareIntent(info, feedItem.getTextToShare() +  " " +
                feedItem.getShortUrl() + defaultHashtag(feedItem));
    }

    /**
     * Same parts as the builder above, but with the hashtag before the URL: "Hi #x U".
     */
    public static Intent getTextAndHashtagAndTrackableUrlShareIntent(PackageInfo info, FeedResponse.Feed feedItem)
    {
        return getTextOnlyShareIntent(info, feedItem.getTextToShare()  +
                defaultHashtag(feedItem) + " " + feedItem.getShortUrl());
    }

    /**
     * Like getImageShareIntent, but EXTRA_TEXT holds the text, URL and hashtag string. It returns
     * null when the background image URI is empty, even though shareText is already built.
     */
    public static Intent getTextAndTrackableUrlAndHashtagAndLinkUrlIntent(PackageInfo info, FeedResponse.Feed feedItem)
    {
        Intent shareIntent = null;
        String shareText = feedItem.getTextToShare() + " " + feedItem.getShortUrl() + defaultHashtag(feedItem);
        String backgroundImageUrl = feedItem.getBackgroundImageUri();
        if (!TextUtils.isEmpty(backgroundImageUrl)) {
            Uri backgroundImageUri = Uri.parse(backgroundImageUrl);

            shareIntent = new Intent(Intent.ACTION_SEND, null);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, backgroundImageUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.setPackage(info.packageName);
        }
        return shareIntent;
    }

    /**
     * Every text-only builder ends here: a text/plain intent with the given string as EXTRA_TEXT,
     * restricted to the target package.
     */
    private static Intent getTextOnlyShareIntent(PackageInfo info, String shareText)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setPackage(info.packageName);
        return shareIntent;
    }

    /**
     * Takes a package name rather than a PackageInfo. Text wins over image: if neither branch
     * applies, the subject stays null and the body stays empty.
     */
    public static Intent getEmailShareIntent(Context context, String packageName, FeedResponse.Feed feedItem) {

        // Footer
        String program = StateManager.getProgramName(context);
        String programUrl = StateManager.getProgramUrl(context);
        // The footer is an HTML anchor to the program URL, inserted into the share_via string
        // resource.
        String anchorLink = "<a href=\"" + programUrl + "\">" + program + "</a>";
        String shareViaImageUrl = context.getString(R.string.share_via, anchorLink);

        SpannableStringBuilder messageBody = new SpannableStringBuilder();
        // Html.fromHtml turns the anchor into a link span, and appending the Spanned to the
        // builder keeps that span.
        Spanned shareViaText = Html.fromHtml(shareViaImageUrl);
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.setType("text/plain");
        String emailSubject = null;

        // Text
        if (feedItem.getTextToShare() !=null) {
            emailSubject = feedItem.getTextToShare();
           
            String hashTag = feedItem.getDefaultHashtag();
            messageBody.append(feedItem.getTextToShare());
            if(!TextUtils.isEmpty(hashTag)){
                messageBody.append(", ").append("#").append(hashTag);
            }
            if(!TextUtils.isEmpty(feedItem.getShortUrl())){
                messageBody.append("\n").append(feedItem.getShortUrl());
            }
            messageBody.append("\n")
                    .append(shareViaText);

        }
        // Image if there are no text
        else if (feedItem.getBackgroundImageUrl() != null
                && Util.isValidUrl(feedItem.getBackgroundImageUrl())) {
            String hashTag = feedItem.getDefaultHashtag();
            emailSubject = context.getString(R.string.image_subject, feedItem.getSourceName());
            messageBody.append(feedItem.getBackgroundImageUrl());
            if(!TextUtils.isEmpty(hashTag)){
                messageBody.append(" ").append("#").append(hashTag);
            }
            messageBody.append("\n").append(shareViaText);
        }

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        // The SpannableStringBuilder is passed as a CharSequence extra, so the footer's link span
        // goes with it.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageBody);

        shareIntent.setPackage(packageName);
        return shareIntent;
    }

    /**
     * Returns "" when there is no hashtag, else " #tag" with a leading space, so callers can
     * concatenate it straight after other text.
     */
    public static String defaultHashtag(FeedResponse.Feed feedItem){
        return TextUtils.isEmpty(feedItem.getDefaultHashtag()) ?
                "" : " #" + feedItem.getDefaultHashtag();
    }
}
