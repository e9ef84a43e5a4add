/*
 * Models an onboarding card with two buttons, each with its label text and an API button model.
 * Label setters notify bound views; the button-model setters do not. A click is routed by the
 * button's type: "external_navigation" opens WelcomeActivity with the button's destination URL,
 * and "navigation" opens LoginActivity with its destination code.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels;

import android.content.Context;
import android.view.View;

import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseCardModel;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.login.authentication.LoginActivity;

public class OnboardingCardDataModel extends BaseCardModel {

    public String mButton1Text;
    public String mButton2Text;
    /**
     * Setting these models does not notify bound views, unlike the text setters.
     */
    public ApiButtonModel mButton1;
    public ApiButtonModel mButton2;

    public String getButton1Text() {
        return mButton1Text;
    }

    public void setButton1Text(String button1Text) {
        this.mButton1Text = button1Text;
        notifyPropertyChanged(3);
    }

    public String getButton2Text() {
        return mButton2Text;
    }

    public void setButton2Text(String button2Text) {
        this.mButton2Text = button2Text;
        notifyPropertyChanged(4);
    }

    public ApiButtonModel getButton1() {
        return mButton1;
    }

    public ApiButtonModel getButton2() {
        return mButton2;
    }

    public void setButton1(ApiButtonModel button1) {
        this.mButton1 = button1;
    }

    public void setButton2(ApiButtonModel button2) {
        this.mButton2 = button2;
    }

    @Override
    public String getCardId() {
        // Constant id, so every onboarding card instance reports "-7".
        return "-7";
    }

    @Override
    public FeedResponse.Feed getFeedItem() {
        return null;
    }

    /**
     * Any other type does nothing. The type is compared by calling equals on it, so a button whose
     * type is null throws NullPointerException.
     */
    public void onButtonClicked(View v, ApiButtonModel button) {
        Context context = v.getContext();
        if (button.getType().equals("external_navigation")) {
            context.startActivity(WelcomeActivity.makeIntent(context, button.getDestinationUrl()));
        } else if (button.getType().equals("navigation")) {
            // Navigation buttons pass their destination code, not a URL.
            context.startActivity(LoginActivity.makeIntent(context, button.getDestinationCode()));
        }
    }

    @Override
    public String getCardType() {
        return "join_now";
    }
}
