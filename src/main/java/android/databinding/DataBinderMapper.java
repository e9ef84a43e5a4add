/*
 * Maps a layout resource id to the binding generated for that layout by calling that binding
 * class's static bind method on an already inflated view. The single-view overload switches on the
 * id and returns from the first matching case; ids with no case fall through to null. The View[]
 * overload always returns null, so a layout bound from several root views gets no binding here.
 * The static constant holds 16 and is not read anywhere in this class.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  /**
   * Package-private constant with the value 16; nothing in this class reads it.
   */
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Passes view and bindingComponent unchanged to the bind method of the binding class generated
   * for layoutId. The view must have been inflated from that same layout, because each bind method
   * is generated for one layout's view tree. Adding a bound layout means adding a case that pairs
   * its R.layout id with its binding class.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch (layoutId) {
        // For example, a view inflated from R.layout.activity_program comes back as a
        // ProgramActivityModel bound to that view.
        case com.weldatra.advodroid.R.layout.activity_program:
            return com.weldatra.advodroid.databinding.ProgramActivityModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.article_card:
            return com.weldatra.advodroid.databinding.ArticleCardViewModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.article_card_portrait:
            return com.weldatra.advodroid.databinding.ArticleCardPortraitViewModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.article_card_portrait_v2:
            return com.weldatra.advodroid.databinding.ArticleCardPortraitViewModelV2.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.channel_explore_card:
            return com.weldatra.advodroid.databinding.ChannelCardViewModel.bind(view, bindingComponent);
        // Binding class names do not always follow the layout file name: custom_share_drawer maps
        // to ShareListBinding. Look a binding up by its layout case, not by guessing the class
        // name.
        case com.weldatra.advodroid.R.layout.custom_share_drawer:
            return com.weldatra.advodroid.databinding.ShareListBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.explore_fragment:
            return com.weldatra.advodroid.databinding.ExploreFragmentViewModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.feed_fragment:
            return com.weldatra.advodroid.databinding.FeedFragmentViewModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.fragment_dialog_url_entry:
            return com.weldatra.advodroid.databinding.UrlEntryDataBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.guestaccess_card:
            return com.weldatra.advodroid.databinding.GuestaccessCardBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.guestaccess_card_explore:
            return com.weldatra.advodroid.databinding.GuestAccessCardVieModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.loading_spinner_card:
            return com.weldatra.advodroid.databinding.LoadingSpinnerCardBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.login_input_collector_bottom_layout:
            return com.weldatra.advodroid.databinding.LoginInputCollectorBottomLayoutBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.login_input_collector_email_password:
            return com.weldatra.advodroid.databinding.LoginInputCollectorEmailPasswordBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.login_input_collector_fragment:
            // login_input_collector_fragment maps to LoginRegistrationBinding, and
            // login_multi_state_view below maps to LoginViewModel. The layout names and binding
            // names differ here too.
            return com.weldatra.advodroid.databinding.LoginRegistrationBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.login_landing_fragment:
            return com.weldatra.advodroid.databinding.LoginLandingBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.login_multi_state_view:
            return com.weldatra.advodroid.databinding.LoginViewModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.login_notification_fragment:
            return com.weldatra.advodroid.databinding.LoginNotificationBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.onboarding_card:
            return com.weldatra.advodroid.databinding.OnboardingCardViewModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.onboarding_question_card:
            return com.weldatra.advodroid.databinding.OnboardingQuestionCardVieModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.onboarding_video_card:
            return com.weldatra.advodroid.databinding.OnboardingVideoCardVieModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.overflow_menu_fragment:
            return com.weldatra.advodroid.databinding.OverFlowMenuViewModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.player_activity:
            return com.weldatra.advodroid.databinding.PlayerActivityViewModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.program_list_activity:
            return com.weldatra.advodroid.databinding.ProgramListBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.program_list_row:
            return com.weldatra.advodroid.databinding.ProgramListRowBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.question_drop_down_card:
            return com.weldatra.advodroid.databinding.QuestionsDropDownVieModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.question_text:
            return com.weldatra.advodroid.databinding.QuestionsCardVieModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.question_text_input_card:
            return com.weldatra.advodroid.databinding.QuestionsTextInputVieModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.share_row:
            return com.weldatra.advodroid.databinding.ShareListRowBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.submit_content:
            return com.weldatra.advodroid.databinding.SubmitContentBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.submit_content_card_layout:
            return com.weldatra.advodroid.databinding.SubmitContentCardLayoutBinding.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.video_card:
            return com.weldatra.advodroid.databinding.VideoCardViewModel.bind(view, bindingComponent);
        case com.weldatra.advodroid.R.layout.youtube_full_screen_activity:
            return com.weldatra.advodroid.databinding.YouTubeViewModel.bind(view, bindingComponent);
    }
    // Reached for any id without a case above, such as a layout that has no data-binding markup.
    // Callers must handle null rather than assume a binding exists.
    return null;
  }

  /**
   * Ignores all three arguments and always returns null, whatever the views or the id.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
}
