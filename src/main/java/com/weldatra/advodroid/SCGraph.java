/*
 * Declares one overloaded inject method for each class that gets field injection. The graph is
 * built in WeldaTraApplication.buildComponentsAndInject and handed out by component(), and each
 * listed class passes itself to its matching overload. Dagger chooses the members injector from
 * the parameter's declared type. A subclass passed through a superclass overload therefore gets
 * only the superclass's injected fields, and a new consumer needs its own overload here.
 */
package com.weldatra.advodroid;

import com.weldatra.advodroid.activity.ProgramActivity;
import com.weldatra.advodroid.activity.SuperActivity;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.activityfeed.ActivityFeedAdapter;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseQuestionCardModel;
import com.weldatra.advodroid.activityfeed.fragments.FeedFragment;
import com.weldatra.advodroid.deeplinking.DeepLinkingFragment;
import com.weldatra.advodroid.explore.fragments.ExploreFragment;
import com.weldatra.advodroid.job.adminactions.LogoutJob;
import com.weldatra.advodroid.job.useractions.ContentViewedJob;
import com.weldatra.advodroid.job.useractions.FollowChannelJob;
import com.weldatra.advodroid.job.useractions.LikeContentJob;
import com.weldatra.advodroid.job.useractions.SubmitAnswerJob;
import com.weldatra.advodroid.job.useractions.SubmitContentJob;
import com.weldatra.advodroid.job.useractions.UpdateProgramMemberShipJob;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.preferences.SCPreferencesFragment;
import com.weldatra.advodroid.service.GetSessionRunnable;
import com.weldatra.advodroid.submitcontent.SubmitContentFragment;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu;
import com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog;
import com.weldatra.advodroid.util.DeviceToken;

/**
 * Main Dagger Graph. All objects annotated with {@link javax.inject.Inject} have their dependencies injected
 * via this interface.
 */
public interface SCGraph {
    /**
     * Activity overloads. SuperActivity injects only the fields SuperActivity itself declares, so
     * subclasses such as ProgramActivity also have their own overloads.
     */
    void inject(SuperActivity superActivity);
    void inject(WelcomeActivity welcomeActivity);
    void inject(LoginActivity loginActivity);

    /**
     * Fragments that receive injected fields.
     */
    void inject(FeedFragment feedFragment);
    void inject(DeepLinkingFragment deepLinkingFragment);
    void inject(ExploreFragment exploreFragment);

    /**
     * Non-Android objects, such as the feed adapter and card data models, also inject themselves
     * through the graph rather than through a constructor.
     */
    void inject(ActivityFeedAdapter activityFeedAdapter);
    void inject(BaseQuestionCardModel baseQuestionCardModel);
    void inject(OnboardingVideoCardDataModel onboardingVideoCardDataModel);
    void inject(OnboardingQuestionsCardDataModel onboardingQuestionsCardDataModel);

    /**
     * Background job classes that receive injected fields.
     */
    void inject(LogoutJob logoutJob);
    void inject(ContentViewedJob contentViewedJob);
    void inject(FollowChannelJob followChannelJob);
    void inject(LikeContentJob likeContentJob);
    void inject(SubmitAnswerJob submitAnswerJob);
    void inject(SubmitContentJob submitContentJob);
    void inject(UpdateProgramMemberShipJob updateProgramMemberShipJob);

    void inject(ProgramActivity programActivity);

    void inject(LoginRegistrationFragment loginRegistrationFragment);

    void inject(AuthorizationActivity authorizationActivity);

    void inject(SCPreferencesFragment scPreferencesFragment);

    /**
     * A Runnable is injected here too, so it must have access to the graph from wherever it is
     * constructed.
     */
    void inject(GetSessionRunnable getSessionRunnable);

    void inject(SubmitContentFragment submitContentFragment);
    void inject(ShareIntentBlankActivity shareIntentBlankActivity);

    void inject(BottomSheetOverFlowMenu bottomSheetOverFlowMenu);
    void inject(BottomSheetShareDialog bottomSheetShareDialog);

    /**
     * DeviceToken is the last overload and is injected like any other listed consumer.
     */
    void inject(DeviceToken deviceToken);
}
