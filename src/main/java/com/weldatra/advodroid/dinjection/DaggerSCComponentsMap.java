/*
 * Builds and holds the object graph for the app's dependency injection: the Builder collects the
 * three modules, the constructor runs initialize once, and initialize turns each module factory
 * into a caching provider and each injectable class into a MembersInjector wired to those
 * providers. Afterwards every inject method just hands its argument to the matching injector,
 * which fills that object's members from the shared providers. The scoped providers are the only
 * shared state, so all objects injected through one component instance receive the same
 * ApiJobManager, AdminService, UserActionService and so on, while a second component gets its own.
 * No field is assigned outside initialize, so inject can be called any number of times.
 */
package com.weldatra.advodroid.dinjection;

import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.activity.FeedWebViewActivity_MembersInjector;
import com.weldatra.advodroid.activity.ProgramActivity;
import com.weldatra.advodroid.activity.ProgramActivity_MembersInjector;
import com.weldatra.advodroid.activity.SuperActivity;
import com.weldatra.advodroid.activity.SuperActivity_MembersInjector;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.activity.WelcomeActivity_MembersInjector;
import com.weldatra.advodroid.activityfeed.ActivityFeedAdapter;
import com.weldatra.advodroid.activityfeed.ActivityFeedAdapter_MembersInjector;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel_MembersInjector;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel_MembersInjector;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseQuestionCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseQuestionCardModel_MembersInjector;
import com.weldatra.advodroid.activityfeed.fragments.FeedFragment;
import com.weldatra.advodroid.activityfeed.fragments.FeedFragment_MembersInjector;
import com.weldatra.advodroid.adapter.ChannelAdapter;
import com.weldatra.advodroid.adapter.ChannelAdapter_MembersInjector;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.api.services.AuthenticationService;
import com.weldatra.advodroid.api.services.FeedActivityService;
import com.weldatra.advodroid.api.services.UserActionService;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.deeplinking.DeepLinkingFragment;
import com.weldatra.advodroid.deeplinking.DeepLinkingFragment_MembersInjector;
import com.weldatra.advodroid.dinjection.modules.ApiModule;
import com.weldatra.advodroid.dinjection.modules.ApiModule_ProvideCacheManagerFactory;
import com.weldatra.advodroid.dinjection.modules.NetworkModule;
import com.weldatra.advodroid.dinjection.modules.NetworkModule_ProvideAdminServiceFactory;
import com.weldatra.advodroid.dinjection.modules.NetworkModule_ProvideApiJobManagerFactory;
import com.weldatra.advodroid.dinjection.modules.NetworkModule_ProvideAuthenticationServiceFactory;
import com.weldatra.advodroid.dinjection.modules.NetworkModule_ProvideFeedActivityServiceFactory;
import com.weldatra.advodroid.dinjection.modules.NetworkModule_ProvideUserActionServiceFactory;
import com.weldatra.advodroid.dinjection.modules.UIModule;
import com.weldatra.advodroid.dinjection.modules.UIModule_ProvideEventQueueFactory;
import com.weldatra.advodroid.explore.fragments.ExploreFragment;
import com.weldatra.advodroid.explore.fragments.ExploreFragment_MembersInjector;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.job.adminactions.LogoutJob;
import com.weldatra.advodroid.job.adminactions.LogoutJob_MembersInjector;
import com.weldatra.advodroid.job.useractions.ContentViewedJob;
import com.weldatra.advodroid.job.useractions.ContentViewedJob_MembersInjector;
import com.weldatra.advodroid.job.useractions.FollowChannelJob;
import com.weldatra.advodroid.job.useractions.FollowChannelJob_MembersInjector;
import com.weldatra.advodroid.job.useractions.LikeContentJob;
import com.weldatra.advodroid.job.useractions.LikeContentJob_MembersInjector;
import com.weldatra.advodroid.job.useractions.SubmitAnswerJob;
import com.weldatra.advodroid.job.useractions.SubmitAnswerJob_MembersInjector;
import com.weldatra.advodroid.job.useractions.SubmitContentJob;
import com.weldatra.advodroid.job.useractions.SubmitContentJob_MembersInjector;
import com.weldatra.advodroid.job.useractions.UpdateProgramMemberShipJob;
import com.weldatra.advodroid.job.useractions.UpdateProgramMemberShipJob_MembersInjector;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.login.authentication.LoginActivity_MembersInjector;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment_MembersInjector;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity_MembersInjector;
import com.weldatra.advodroid.preferences.SCPreferencesFragment;
import com.weldatra.advodroid.preferences.SCPreferencesFragment_MembersInjector;
import com.weldatra.advodroid.service.GetSessionRunnable;
import com.weldatra.advodroid.service.GetSessionRunnable_MembersInjector;
import com.weldatra.advodroid.submitcontent.SubmitContentFragment;
import com.weldatra.advodroid.submitcontent.SubmitContentFragment_MembersInjector;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity_MembersInjector;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu_MembersInjector;
import com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog;
import com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog_MembersInjector;
import com.weldatra.advodroid.util.DeviceToken;
import com.weldatra.advodroid.util.DeviceToken_MembersInjector;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements the component interface by delegating each inject call; an instance can only be
 * obtained through Builder.build because the constructor is private.
 */
public final class DaggerSCComponentsMap implements SCComponentsMap {
  /**
   * Injector fields are assigned once, in initialize, and afterwards only read by the inject
   * method for their type; each injector keeps the provider objects it was created with, not
   * references to these fields.
   */
  private MembersInjector<ChannelAdapter> channelAdapterMembersInjector;

  /**
   * Provider fields wrap a module factory in ScopedProvider, which creates the value on the first
   * get and returns that same instance afterward, making it a per-component singleton shared by
   * every injector that takes it.
   */
  private Provider<ApiJobManager> provideApiJobManagerProvider;

  private MembersInjector<SubmitContentFragment> submitContentFragmentMembersInjector;

  private Provider<UserActionService> provideUserActionServiceProvider;

  private MembersInjector<LikeContentJob> likeContentJobMembersInjector;

  private MembersInjector<FollowChannelJob> followChannelJobMembersInjector;

  private MembersInjector<SubmitContentJob> submitContentJobMembersInjector;

  private MembersInjector<DeviceToken> deviceTokenMembersInjector;

  private Provider<AdminService> provideAdminServiceProvider;

  /**
   * Comes from UIModule, which build fills in by default when none was set, so this provider
   * always has a module behind it.
   */
  private Provider<EventQueue> provideEventQueueProvider;

  private MembersInjector<SCPreferencesFragment> sCPreferencesFragmentMembersInjector;

  private MembersInjector<ProgramActivity> programActivityMembersInjector;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private MembersInjector<GetSessionRunnable> getSessionRunnableMembersInjector;

  /**
   * Backed by ApiModule rather than NetworkModule; the FeedFragment, DeepLinkingFragment,
   * ActivityFeedAdapter and BottomSheetOverFlowMenu injectors all draw on this single
   * CacheManager.
   */
  private Provider<CacheManager> provideCacheManagerProvider;

  private Provider<FeedActivityService> provideFeedActivityServiceProvider;

  private MembersInjector<DeepLinkingFragment> deepLinkingFragmentMembersInjector;

  private MembersInjector<SuperActivity> superActivityMembersInjector;

  private MembersInjector<LogoutJob> logoutJobMembersInjector;

  private Provider<AuthenticationService> provideAuthenticationServiceProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<LoginRegistrationFragment> loginRegistrationFragmentMembersInjector;

  private MembersInjector<AuthorizationActivity> authorizationActivityMembersInjector;

  private MembersInjector<FeedFragment> feedFragmentMembersInjector;

  private MembersInjector<SubmitAnswerJob> submitAnswerJobMembersInjector;

  private MembersInjector<BaseQuestionCardModel> baseQuestionCardModelMembersInjector;

  private MembersInjector<ExploreFragment> exploreFragmentMembersInjector;

  private MembersInjector<ActivityFeedAdapter> activityFeedAdapterMembersInjector;

  private MembersInjector<OnboardingQuestionsCardDataModel>
      onboardingQuestionsCardDataModelMembersInjector;

  private MembersInjector<UpdateProgramMemberShipJob> updateProgramMemberShipJobMembersInjector;

  private MembersInjector<OnboardingVideoCardDataModel>
      onboardingVideoCardDataModelMembersInjector;

  private MembersInjector<FeedWebViewActivity> feedWebViewActivityMembersInjector;

  private MembersInjector<ShareIntentBlankActivity> shareIntentBlankActivityMembersInjector;

  private MembersInjector<ContentViewedJob> contentViewedJobMembersInjector;

  private MembersInjector<BottomSheetShareDialog> bottomSheetShareDialogMembersInjector;

  private MembersInjector<BottomSheetOverFlowMenu> bottomSheetOverFlowMenuMembersInjector;

  /**
   * Only the Builder calls this, after it has checked that the required modules are present, so
   * initialize can read builder.networkModule and builder.apiModule without null checks.
   */
  private DaggerSCComponentsMap(Builder builder) {
    // Checked only when assertions are enabled; otherwise a null builder fails with
    // NullPointerException inside initialize.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts configuration; NetworkModule and ApiModule must be supplied before build, while
   * UIModule may be left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any injector that uses it, because an injector's create
   * receives the provider object at the moment it is called; creating an injector before the
   * provider field it needs is assigned would hand it null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ApiJobManager comes first because the very next injector, and many later ones such as
    // SubmitContentFragment and BottomSheetOverFlowMenu, take this same provider.
    this.provideApiJobManagerProvider =
        ScopedProvider.create(NetworkModule_ProvideApiJobManagerFactory.create(builder.networkModule));

    this.channelAdapterMembersInjector =
        ChannelAdapter_MembersInjector.create(provideApiJobManagerProvider);

    // UserActionService is built from NetworkModule like ApiJobManager and is shared by the
    // LikeContentJob, FollowChannelJob, SubmitContentJob, SubmitAnswerJob, ContentViewedJob,
    // ShareIntentBlankActivity and SubmitContentFragment injectors.
    this.provideUserActionServiceProvider =
        ScopedProvider.create(NetworkModule_ProvideUserActionServiceFactory.create(builder.networkModule));

    this.submitContentFragmentMembersInjector =
        SubmitContentFragment_MembersInjector.create(
            provideApiJobManagerProvider, provideUserActionServiceProvider);

    this.likeContentJobMembersInjector =
        LikeContentJob_MembersInjector.create(provideUserActionServiceProvider);

    this.followChannelJobMembersInjector =
        FollowChannelJob_MembersInjector.create(provideUserActionServiceProvider);

    this.submitContentJobMembersInjector =
        SubmitContentJob_MembersInjector.create(provideUserActionServiceProvider);

    // AdminService must exist before the DeviceToken, preferences, program, welcome, session and
    // logout injectors below, which all take it.
    this.provideAdminServiceProvider =
        ScopedProvider.create(NetworkModule_ProvideAdminServiceFactory.create(builder.networkModule));

    this.deviceTokenMembersInjector =
        DeviceToken_MembersInjector.create(provideAdminServiceProvider);

    // EventQueue is created ahead of SCPreferencesFragment, the first injector that needs it
    // alongside the admin and job providers.
    this.provideEventQueueProvider =
        ScopedProvider.create(UIModule_ProvideEventQueueFactory.create(builder.uIModule));

    this.sCPreferencesFragmentMembersInjector =
        SCPreferencesFragment_MembersInjector.create(
            provideAdminServiceProvider, provideApiJobManagerProvider, provideEventQueueProvider);

    this.programActivityMembersInjector =
        ProgramActivity_MembersInjector.create(provideAdminServiceProvider);

    this.welcomeActivityMembersInjector =
        WelcomeActivity_MembersInjector.create(provideAdminServiceProvider);

    this.getSessionRunnableMembersInjector =
        GetSessionRunnable_MembersInjector.create(provideAdminServiceProvider);

    this.provideCacheManagerProvider =
        ScopedProvider.create(ApiModule_ProvideCacheManagerFactory.create(builder.apiModule));

    // CacheManager and FeedActivityService are both needed by DeepLinkingFragment, so both are
    // assigned before its injector; the order of the four providers passed there must match that
    // injector's create parameters.
    this.provideFeedActivityServiceProvider =
        ScopedProvider.create(
            NetworkModule_ProvideFeedActivityServiceFactory.create(builder.networkModule));

    this.deepLinkingFragmentMembersInjector =
        DeepLinkingFragment_MembersInjector.create(
            provideApiJobManagerProvider,
            provideCacheManagerProvider,
            provideEventQueueProvider,
            provideFeedActivityServiceProvider);

    this.superActivityMembersInjector =
        SuperActivity_MembersInjector.create(
            provideApiJobManagerProvider, provideAdminServiceProvider);

    this.logoutJobMembersInjector = LogoutJob_MembersInjector.create(provideAdminServiceProvider);

    // AuthenticationService is the last provider assigned; LoginActivity, AuthorizationActivity
    // and SubmitAnswerJob are the only injectors using it, and all are created after this line.
    this.provideAuthenticationServiceProvider =
        ScopedProvider.create(
            NetworkModule_ProvideAuthenticationServiceFactory.create(builder.networkModule));

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(provideAuthenticationServiceProvider);

    this.loginRegistrationFragmentMembersInjector =
        LoginRegistrationFragment_MembersInjector.create(provideAdminServiceProvider);

    this.authorizationActivityMembersInjector =
        AuthorizationActivity_MembersInjector.create(
            provideAdminServiceProvider, provideAuthenticationServiceProvider);

    this.feedFragmentMembersInjector =
        FeedFragment_MembersInjector.create(
            provideApiJobManagerProvider, provideCacheManagerProvider, provideEventQueueProvider);

    this.submitAnswerJobMembersInjector =
        SubmitAnswerJob_MembersInjector.create(
            provideUserActionServiceProvider, provideAuthenticationServiceProvider);

    this.baseQuestionCardModelMembersInjector =
        BaseQuestionCardModel_MembersInjector.create(provideApiJobManagerProvider);

    this.exploreFragmentMembersInjector =
        ExploreFragment_MembersInjector.create(provideApiJobManagerProvider);

    this.activityFeedAdapterMembersInjector =
        ActivityFeedAdapter_MembersInjector.create(provideCacheManagerProvider);

    this.onboardingQuestionsCardDataModelMembersInjector =
        OnboardingQuestionsCardDataModel_MembersInjector.create(provideApiJobManagerProvider);

    this.updateProgramMemberShipJobMembersInjector =
        UpdateProgramMemberShipJob_MembersInjector.create(provideAdminServiceProvider);

    this.onboardingVideoCardDataModelMembersInjector =
        OnboardingVideoCardDataModel_MembersInjector.create(provideApiJobManagerProvider);

    this.feedWebViewActivityMembersInjector =
        FeedWebViewActivity_MembersInjector.create(
            provideApiJobManagerProvider, provideAdminServiceProvider);

    this.shareIntentBlankActivityMembersInjector =
        ShareIntentBlankActivity_MembersInjector.create(provideUserActionServiceProvider);

    this.contentViewedJobMembersInjector =
        ContentViewedJob_MembersInjector.create(provideUserActionServiceProvider);

    this.bottomSheetShareDialogMembersInjector =
        BottomSheetShareDialog_MembersInjector.create(provideEventQueueProvider);

    // BottomSheetOverFlowMenu takes three providers already assigned above; a new injector added
    // here must likewise refer only to provider fields set earlier in this method.
    this.bottomSheetOverFlowMenuMembersInjector =
        BottomSheetOverFlowMenu_MembersInjector.create(
            provideCacheManagerProvider, provideEventQueueProvider, provideApiJobManagerProvider);
  }

  @Override
  public void inject(SubmitContentFragment submitContentFragment) {
    // Sets the fragment's injected members from the shared ApiJobManager and UserActionService;
    // each inject method below works the same way, routing its argument to the injector made for
    // that exact type.
    submitContentFragmentMembersInjector.injectMembers(submitContentFragment);
  }

  @Override
  public void inject(LikeContentJob likeContentJob) {
    likeContentJobMembersInjector.injectMembers(likeContentJob);
  }

  @Override
  public void inject(FollowChannelJob followChannelJob) {
    followChannelJobMembersInjector.injectMembers(followChannelJob);
  }

  @Override
  public void inject(SubmitContentJob submitContentJob) {
    submitContentJobMembersInjector.injectMembers(submitContentJob);
  }

  @Override
  public void inject(DeviceToken deviceToken) {
    deviceTokenMembersInjector.injectMembers(deviceToken);
  }

  @Override
  public void inject(SCPreferencesFragment scPreferencesFragment) {
    sCPreferencesFragmentMembersInjector.injectMembers(scPreferencesFragment);
  }

  @Override
  public void inject(ProgramActivity programActivity) {
    programActivityMembersInjector.injectMembers(programActivity);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    welcomeActivityMembersInjector.injectMembers(welcomeActivity);
  }

  @Override
  public void inject(GetSessionRunnable getSessionRunnable) {
    getSessionRunnableMembersInjector.injectMembers(getSessionRunnable);
  }

  @Override
  public void inject(DeepLinkingFragment deepLinkingFragment) {
    // DeepLinkingFragment receives four dependencies, the widest set in this component, all
    // resolved through the providers set up in initialize.
    deepLinkingFragmentMembersInjector.injectMembers(deepLinkingFragment);
  }

  @Override
  public void inject(SuperActivity superActivity) {
    // Java picks the inject overload by the argument's static type, so a subclass instance passed
    // as a SuperActivity goes through this injector, which was built for SuperActivity.
    superActivityMembersInjector.injectMembers(superActivity);
  }

  @Override
  public void inject(LogoutJob logoutJob) {
    logoutJobMembersInjector.injectMembers(logoutJob);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(LoginRegistrationFragment loginRegistrationFragment) {
    loginRegistrationFragmentMembersInjector.injectMembers(loginRegistrationFragment);
  }

  @Override
  public void inject(AuthorizationActivity authorizationActivity) {
    // AuthorizationActivity gets both AdminService and AuthenticationService; it is one of the
    // three targets receiving AuthenticationService, with LoginActivity and SubmitAnswerJob.
    authorizationActivityMembersInjector.injectMembers(authorizationActivity);
  }

  @Override
  public void inject(FeedFragment feedFragment) {
    feedFragmentMembersInjector.injectMembers(feedFragment);
  }

  @Override
  public void inject(SubmitAnswerJob submitAnswerJob) {
    submitAnswerJobMembersInjector.injectMembers(submitAnswerJob);
  }

  @Override
  public void inject(BaseQuestionCardModel baseQuestionCardModel) {
    // The BaseQuestionCardModel injector supplies only the job manager; the onboarding card models
    // have injectors of their own.
    baseQuestionCardModelMembersInjector.injectMembers(baseQuestionCardModel);
  }

  @Override
  public void inject(ExploreFragment exploreFragment) {
    exploreFragmentMembersInjector.injectMembers(exploreFragment);
  }

  @Override
  public void inject(ActivityFeedAdapter activityFeedAdapter) {
    activityFeedAdapterMembersInjector.injectMembers(activityFeedAdapter);
  }

  @Override
  public void inject(OnboardingQuestionsCardDataModel onboardingQuestionsCardDataModel) {
    onboardingQuestionsCardDataModelMembersInjector.injectMembers(onboardingQuestionsCardDataModel);
  }

  @Override
  public void inject(UpdateProgramMemberShipJob updateProgramMemberShipJob) {
    updateProgramMemberShipJobMembersInjector.injectMembers(updateProgramMemberShipJob);
  }

  @Override
  public void inject(OnboardingVideoCardDataModel videoCardLDataModel) {
    onboardingVideoCardDataModelMembersInjector.injectMembers(videoCardLDataModel);
  }

  @Override
  public void inject(ShareIntentBlankActivity shareIntentBlankActivity) {
    shareIntentBlankActivityMembersInjector.injectMembers(shareIntentBlankActivity);
  }

  @Override
  public void inject(ContentViewedJob cardViewJob) {
    contentViewedJobMembersInjector.injectMembers(cardViewJob);
  }

  @Override
  public void inject(BottomSheetShareDialog bottomSheetShareDialog) {
    bottomSheetShareDialogMembersInjector.injectMembers(bottomSheetShareDialog);
  }

  @Override
  public void inject(BottomSheetOverFlowMenu bottomSheetOverFlowMenu) {
    // Receives the same CacheManager, EventQueue and ApiJobManager instances as every other target
    // built by this component.
    bottomSheetOverFlowMenuMembersInjector.injectMembers(bottomSheetOverFlowMenu);
  }

  /**
   * Collects the modules the providers are built from; each setter replaces any earlier value, and
   * calling build twice yields two components with separate singletons.
   */
  public static final class Builder {
    /**
     * Required: every network-backed provider, ApiJobManager and the four services, is created
     * from this module.
     */
    private NetworkModule networkModule;

    private UIModule uIModule;

    /**
     * Required; only the CacheManager provider is built from it.
     */
    private ApiModule apiModule;

    private Builder() {}

    /**
     * Checks run in order, so with both required modules missing the NetworkModule error is thrown
     * first; a missing UIModule gets a default instead of failing. Example:
     * builder().apiModule(a).build() throws IllegalStateException naming NetworkModule.
     */
    public SCComponentsMap build() {
      if (networkModule == null) {
        throw new IllegalStateException(
            NetworkModule.class.getCanonicalName() + " must be set");
      }
      // UIModule is optional because a new UIModule() is made here when the caller set none, the
      // same value the Initializer passes explicitly.
      if (uIModule == null) {
        this.uIModule = new UIModule();
      }
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      // The component reads the module fields only during initialize, so reassigning them on this
      // Builder afterwards does not affect providers already built.
      return new DaggerSCComponentsMap(this);
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Rejects null at once via Preconditions.checkNotNull, so a missing module surfaces at the
      // setter rather than later inside a provider; returns this for chaining.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Optional setter; calling it overrides the default UIModule that build would otherwise
     * create.
     */
    public Builder uIModule(UIModule uIModule) {
      this.uIModule = Preconditions.checkNotNull(uIModule);
      return this;
    }
  }
}
