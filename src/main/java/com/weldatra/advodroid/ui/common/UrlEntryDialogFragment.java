/*
 * Shows a modal dialog where the user types a web link, checks it, and posts it on the default
 * EventBus as a SubmitContentAddLinkEvent. onCreateDialog inflates the binding and wires the clear
 * button and the keyboard Done action. onStart then replaces the Confirm button's click handling,
 * so Confirm and Done both go through onConfirmClick. The dialog stays open, with an error on the
 * field, until the trimmed text matches Android's web URL pattern. The Back tap, each confirm
 * attempt and each invalid link are recorded as behavior analytics events.
 */
package com.weldatra.advodroid.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.databinding.UrlEntryDataBinding;
import com.weldatra.advodroid.events.SubmitContentAddLinkEvent;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.UIUtil;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class UrlEntryDialogFragment extends DialogFragment {

    private UrlEntryDataBinding mViewBinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding is inflated without a parent because the builder supplies the container
        // through setView. Every later method uses this same binding, so it must exist before
        // bindHandlers runs.
        mViewBinder = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_dialog_url_entry, null, false);

        bindHandlers();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(R.string.add_a_link);
        builder.setView(mViewBinder.getRoot());
        builder.setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Back records its metric, hides the keyboard tied to the field, then dismisses.
                trackAddLinkCancelTapMetric();
                UIUtil.hideKeyboard(mViewBinder.urlEntry);
                UrlEntryDialogFragment.this.dismiss();
            }
        });
        // Real handler is attached in onStart so the dialog is not auto-dismissed on invalid input
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        AlertDialog urlEntryDialog = builder.create();
        // Touches outside the dialog do not close it, so Back and Confirm are the intended ways
        // out.
        urlEntryDialog.setCanceledOnTouchOutside(false);
        return urlEntryDialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // super.onStart has already shown the dialog, so its buttons exist here. Setting a View
        // listener on the button replaces the AlertDialog's own click handling, which would
        // otherwise close the dialog after any tap, even on invalid input.
        final AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmClick(d);
                }
            });
        }

    }

    @Override
    public void onResume(){
        super.onResume();
        if(mViewBinder != null){
            // The keyboard is shown every time the fragment resumes, once the binding exists.
            UIUtil.showKeyboard(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UIUtil.hideKeyboard(mViewBinder.urlEntry);
    }

    /**
     * Handles three cases. Text that is blank after trimming shows the missing-link error. Text
     * that fully matches Patterns.WEB_URL closes the dialog and posts the link. Anything else
     * records an error metric and shows the invalid-link error. The confirm metric is recorded on
     * every attempt, including failed ones. For example, input of only spaces trims to empty and
     * lands in the first case.
     */
    private void onConfirmClick(AlertDialog alertDialog) {
        trackAddLinkConfirmTapMetric();
        String addLinkUrl = StringUtils.trim(mViewBinder.urlEntry.getText().toString());
        if (StringUtils.isBlank(addLinkUrl)) {
            mViewBinder.urlEntry.setError(getResources().getString(R.string.missing_link));
        } else {
            if (validateUrl(addLinkUrl)) {
                // alertDialog can be null when this is reached from the Done action and getDialog
                // returns null; the link event is still posted in that case.
                if (alertDialog != null) {
                    UIUtil.hideKeyboard(mViewBinder.urlEntry);
                    alertDialog.dismiss();
                }
                EventBus.getDefault().post(new SubmitContentAddLinkEvent(addLinkUrl));
            } else {
                trackAddLinkErrorMetric();
                mViewBinder.urlEntry.setError(getResources().getString(R.string.invalid_link));
            }
        }
    }

    /**
     * Puts the given string into the fragment arguments under "url_to_display".
     */
    public static UrlEntryDialogFragment createInstance(String Url) {
        UrlEntryDialogFragment channelSelectionDialogFragment = new UrlEntryDialogFragment();
        Bundle args = new Bundle();
        args.putString("url_to_display", Url);
        channelSelectionDialogFragment.setArguments(args);
        return channelSelectionDialogFragment;
    }

    private boolean validateUrl(String Url) {
        // matches() requires the whole string to fit the pattern, not just a substring of it.
        return Patterns.WEB_URL.matcher(Url).matches();
    }

    private void bindHandlers() {
        mViewBinder.clearUrlEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinder.urlEntry.setText("");
            }
        });

        mViewBinder.urlEntry
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        // Only the Done action is consumed. Returning false for any other action
                        // lets the editor apply its default behavior.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            onConfirmClick((AlertDialog) getDialog());
                            handled = true;
                        }
                        return handled;
                    }
                });
    }

    private void trackAddLinkConfirmTapMetric() {
        // Each metric helper builds a fresh analytics instance from the application object and
        // tracks one fixed event name.
        BehaviorAnalytics.Builder addLinkTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        addLinkTapMetric.build().track("ADV:Submit:AddLink:Confirm:tap");
    }

    private void trackAddLinkCancelTapMetric() {
        BehaviorAnalytics.Builder addLinkTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        addLinkTapMetric.build().track("ADV:Submit:AddLink:Cancel:tap");
    }

    private void trackAddLinkErrorMetric() {
        BehaviorAnalytics.Builder addLinkTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        addLinkTapMetric.build().track("ADV:Submit:AddLink:error");
    }
}
