/*
 * Binds a login notification screen to a LoginNotificationDataModel and a
 * LoginNotificationFragment that handles button clicks and editor actions. The constructor finds
 * and caches the views, then marks everything dirty. Setters and model property changes OR bits
 * into mDirtyFlags and request a rebind. executeBindings then takes a snapshot of the flags,
 * clears them, reads only the model values whose bits are set and pushes text, visibility, colours
 * and listeners onto the views. Text typed into the email or password field flows back into the
 * model's input text, and clicks on the two buttons reach the fragment through
 * _internalCallbackOnClick.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.login.authentication.datamodels.LoginNotificationDataModel;
import com.weldatra.advodroid.login.authentication.fragments.LoginNotificationFragment;

import org.apache.commons.lang3.StringUtils;

/**
 * Every dirty-flag read and write is guarded by synchronized(this), while view updates happen only
 * in executeBindings on the snapshot it takes.
 */
public class LoginNotificationBinding extends ViewDataBinding implements OnClickListener.Listener{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // notification_layout has no binding expressions, so it is found by id rather than by tag;
        // this table tells mapBindings to put it in slot 12 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_layout, 12);
    }
    // views
    public final TextInputEditText emailEditor;
    public final TextInputLayout emailFloatLabel;
    public final TextView errorText;
    public final ImageView imageOverlay;
    public final LinearLayout layoutContainer;
    private final TextView helpView;
    public final Button notificationButton;
    public final Button notificationButton2;
    public final TextView notificationDescription;
    public final LinearLayout notificationLayout;
    public final TextView notificationTitle;
    public final TextInputEditText password;
    public final TextInputLayout passwordFloatLabel;
    // variables
    private LoginNotificationDataModel mData;
    /**
     * May be null; then clicks do nothing and the password field gets no editor-action listener.
     */
    private LoginNotificationFragment mButtonHandler;
    // listeners
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    /**
     * Created lazily on the first non-null handler and reused afterwards; only its target changes
     * between rebinds.
     */
    private OnEditorActionListenerImpl mEditorActionListener;
    /**
     * Called by the text watcher on emailEditor; it copies the field's current text into the
     * model's input text, and the edit is dropped if no model is set.
     */
    private InverseBindingListener emailEditorTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.getInputText()
            //         is data.setInputText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEditor);
            // localize variables for thread safety
            // data
            LoginNotificationDataModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                data.setInputText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same as the email listener but for the password field; both write the same inputText
     * property, so whichever field is visible feeds the model.
     */
    private InverseBindingListener passwordTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.getInputText()
            //         is data.setInputText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // data
            LoginNotificationDataModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                data.setInputText(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public LoginNotificationBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observed-field slot, which setData fills as local field
        // 0.
        super(bindingComponent, root, 1);
        // Walks the view tree and collects 13 views into an array; slots 0 to 11 come from the
        // views' binding tags, slot 12 from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.emailEditor = (TextInputEditText) bindings[6];
        // The tag was only needed for mapBindings to find the view, so it is cleared;
        // notificationLayout keeps its tag because it was found by id.
        this.emailEditor.setTag(null);
        this.emailFloatLabel = (TextInputLayout) bindings[5];
        this.emailFloatLabel.setTag(null);
        this.errorText = (TextView) bindings[3];
        this.errorText.setTag(null);
        this.imageOverlay = (ImageView) bindings[11];
        this.imageOverlay.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.helpView = (TextView) bindings[4];
        this.helpView.setTag(null);
        this.notificationButton = (Button) bindings[9];
        this.notificationButton.setTag(null);
        this.notificationButton2 = (Button) bindings[10];
        this.notificationButton2.setTag(null);
        this.notificationDescription = (TextView) bindings[2];
        this.notificationDescription.setTag(null);
        this.notificationLayout = (LinearLayout) bindings[12];
        this.notificationTitle = (TextView) bindings[1];
        this.notificationTitle.setTag(null);
        this.password = (TextInputEditText) bindings[8];
        this.password.setTag(null);
        this.passwordFloatLabel = (TextInputLayout) bindings[7];
        this.passwordFloatLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        // Sets the 0x400 bit, which every guard in executeBindings includes, so the first pass
        // binds every view and installs the listeners that are only set under 0x400.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed because 0x400 already covers every binding, which also
                // replaces the all-ones starting value.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any change is still waiting for executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 7 is the button handler and id 11 is the data model; any other id returns false so the
     * caller knows this layout has no such variable, and a value of the wrong type throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setButtonHandler((LoginNotificationFragment) variable);
        }
        else if (11 == variableId) {
            setData((LoginNotificationDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2, which only the 0x402 guard tests, so only the password editor-action listener is
     * rebound; the click callbacks read mButtonHandler at click time and pick up the new handler
     * without a rebind.
     */
    public void setButtonHandler(LoginNotificationFragment ButtonHandler) {
        this.mButtonHandler = ButtonHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setData(LoginNotificationDataModel Data) {
        // Moves the change observer from the previous model to this one, so its property changes
        // reach onFieldChange as local field 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 is part of every data guard, so a new model refreshes every data-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Only local field 0, the data model, is ever registered, so any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LoginNotificationDataModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to the dirty bit of the views that use it, and returning true
     * requests a rebind. For example, id 4 sets 0x200, which only the 0x601 guard matches, so only
     * button 2's text and visibility change. Id 0 means the whole object changed and sets 0x1.
     * mInput, mIsInputPassword and mIsInputHidden have no id of their own, so they refresh only
     * through 0x1 or 0x400.
     */
    private boolean onChangeData(LoginNotificationDataModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so changes that arrive while views
            // are being updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // buttonHandler
        LoginNotificationFragment buttonHandler = mButtonHandler;
        // data
        LoginNotificationDataModel data = mData;
        // data.button2Text
        String dataButton2Text = null;
        // data.button1Text
        String dataButton1Text = null;
        // data.errorText
        String dataErrorText = null;
        // data.description
        String dataDescription = null;
        // data.title
        String dataTitle = null;
        // data.helpText
        String dataHelpText = null;
        // data.inputText
        String dataInputText = null;
        // data.buttonEnable
        boolean dataButtonEnable = false;
        // data.mInput
        AuthenticationFlowResponse.Input dataInput = null;
        // data.mInput != null
        boolean dataHasInput = false;
        // data.mIsInputPassword
        boolean dataIsInputPassword = false;
        // data.mIsInputHidden
        boolean dataIsInputHidden = false;
        // !data.mIsInputHidden, used for the image and the help text
        boolean dataNotHiddenForImage = false;
        // !data.mIsInputHidden, used for the email editor
        boolean dataNotHiddenForEditor = false;
        // data.mIsInputHidden, used for the backgrounds
        boolean dataHiddenForBackground = false;
        // data.mInput != null ? !data.mIsInputHidden : false
        boolean dataHasInputNotHidden = false;
        // !data.mIsInputPassword ? 0 : 8
        int emailEditorVisibility = 0;
        // data.mIsInputPassword ? 0 : 8
        int passwordVisibility = 0;
        // data.mInput != null ? 0 : 4
        int emailFloatLabelVisibility = 0;
        // (data.mInput != null ? !data.mIsInputHidden : false) ? 0 : 8
        int helpVisibility = 0;
        // isNotBlank(data.button1Text) ? 0 : 4
        int button1Visibility = 0;
        // isNotBlank(data.button2Text) ? 0 : 8
        int button2Visibility = 0;
        // isNotBlank(data.errorText) ? 0 : 8
        int errorTextVisibility = 0;
        // hidden input ? @android:color/transparent : @color/black_10_fade
        int emailEditorBackgroundColor = 0;
        // hidden input ? @color/black_10_fade : @android:color/transparent
        int emailFloatLabelBackgroundColor = 0;
        // visible input ? @drawable/login_notification_unlocked_icon : @drawable/login_notification_mailbox
        Drawable imageOverlayDrawable = null;

        // Stays null unless a handler is set, in which case the password field's listener is
        // removed.
        TextView.OnEditorActionListener buttonHandlerOnEditorActionListener = null;

        // 0x7fd is every low bit except 0x2, so a change to the handler alone skips all model
        // reads.
        if ((dirtyFlags & 0x7fdL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                if (data != null) {
                    // read data.button2Text
                    dataButton2Text = data.getButton2Text();
                }
                // isNotBlank treats null, empty and whitespace-only text as blank; text of just
                // spaces gives 8 (GONE), hiding button 2.
                boolean dataHasButton2Text = StringUtils.isNotBlank(dataButton2Text);
                if ((dirtyFlags & 0x601L) != 0) {
                    if(dataHasButton2Text) {
                            dirtyFlags |= 0x400000000L;
                    } else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // read isNotBlank(data.button2Text) ? 0 : 8
                button2Visibility = ((dataHasButton2Text) ? (0) : (8));
            }
            // One buttonEnable value enables or disables both buttons.
            if ((dirtyFlags & 0x501L) != 0 && data != null) {
                // read data.buttonEnable
                dataButtonEnable = data.getButtonEnable();
            }
            // These are plain fields, not getters; with no model both keep their defaults, so the
            // input counts as absent and is not a password.
            if ((dirtyFlags & 0x401L) != 0) {
                if (data != null) {
                    // read data.mInput
                    dataInput = data.mInput;
                    // read data.mIsInputPassword
                    dataIsInputPassword = data.mIsInputPassword;
                }
                dataHasInput = (dataInput) != (null);
                if ((dirtyFlags & 0x401L) != 0) {
                    if(dataHasInput) {
                            // Three of these bits (0x40000000, 0x1000000000, 0x4000000000) make up
                            // the 0x5040000000 mask below, so mIsInputHidden is read only when
                            // mInput is non-null; the else branch sets none of them.
                            dirtyFlags |= 0x40000L | 0x40000000L | 0x1000000000L | 0x4000000000L;
                    } else {
                            dirtyFlags |= 0x20000L | 0x20000000L | 0x800000000L | 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    if(dataIsInputPassword) {
                            dirtyFlags |= 0x100000000L;
                    } else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    if(!dataIsInputPassword) {
                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read data.mInput != null ? 0 : 4
                emailFloatLabelVisibility = ((dataHasInput) ? (0) : (4));
                // read data.mIsInputPassword ? 0 : 8
                passwordVisibility = ((dataIsInputPassword) ? (0) : (8));
                // read !data.mIsInputPassword ? 0 : 8
                emailEditorVisibility = ((!dataIsInputPassword) ? (0) : (8));
            }
            if ((dirtyFlags & 0x405L) != 0 && data != null) {
                // read data.title
                dataTitle = data.getTitle();
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (data != null) {
                    // read data.button1Text
                    dataButton1Text = data.getButton1Text();
                }
                boolean dataHasButton1Text = StringUtils.isNotBlank(dataButton1Text);
                if ((dirtyFlags & 0x481L) != 0) {
                    if(dataHasButton1Text) {
                            dirtyFlags |= 0x400000L;
                    } else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // read isNotBlank(data.button1Text) ? 0 : 4
                button1Visibility = ((dataHasButton1Text) ? (0) : (4));
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (data != null) {
                    // read data.errorText
                    dataErrorText = data.getErrorText();
                }
                boolean dataHasErrorText = StringUtils.isNotBlank(dataErrorText);
                if ((dirtyFlags & 0x411L) != 0) {
                    if(dataHasErrorText) {
                            dirtyFlags |= 0x10000000L;
                    } else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // read isNotBlank(data.errorText) ? 0 : 8
                errorTextVisibility = ((dataHasErrorText) ? (0) : (8));
            }
            if ((dirtyFlags & 0x409L) != 0 && data != null) {
                // read data.description
                dataDescription = data.getDescription();
            }
            if ((dirtyFlags & 0x421L) != 0 && data != null) {
                // read data.helpText
                dataHelpText = data.getHelpText();
            }
            if ((dirtyFlags & 0x441L) != 0 && data != null) {
                // read data.inputText
                dataInputText = data.getInputText();
            }
        }
        // the hidden flag is only read when an input is present
        if ((dirtyFlags & 0x5040000000L) != 0) {
            if (data != null) {
                // read data.mIsInputHidden
                dataIsInputHidden = data.mIsInputHidden;
            }
            // Each derived copy is set only when its bit was set above; without an input all stay
            // false, matching the false branches of the ternaries below.
            if ((dirtyFlags & 0x4000000000L) != 0) {
                dataNotHiddenForImage = !dataIsInputHidden;
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                dataNotHiddenForEditor = !dataIsInputHidden;
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                dataHiddenForBackground = dataIsInputHidden;
            }
        }
        // For example, an input that is present and hidden gives the editor a transparent
        // background and the label black_10_fade, hides the help text, shows the mailbox image and
        // makes the editor unfocusable. With no input all three values are false, so the editor
        // gets black_10_fade, the label is transparent, help is GONE and the mailbox image shows.
        if ((dirtyFlags & 0x401L) != 0) {
            boolean dataEditorEnabled = ((dataHasInput) ? (dataNotHiddenForEditor) : (false));
            boolean dataHasInputHidden = ((dataHasInput) ? (dataHiddenForBackground) : (false));
            boolean dataHasInputShown = ((dataHasInput) ? (dataNotHiddenForImage) : (false));
            if ((dirtyFlags & 0x401L) != 0) {
                if(dataEditorEnabled) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x401L) != 0) {
                if(dataHasInputHidden) {
                        dirtyFlags |= 0x100000L | 0x4000000L;
                } else {
                        dirtyFlags |= 0x80000L | 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x401L) != 0) {
                if(dataHasInputShown) {
                        dirtyFlags |= 0x1000L | 0x10000L;
                } else {
                        dirtyFlags |= 0x800L | 0x8000L;
                }
            }
            dataHasInputNotHidden = dataEditorEnabled;
            // Colours and drawables are looked up through each view's own resources, so the view
            // must already be attached to its context's resources.
            emailEditorBackgroundColor = ((dataHasInputHidden) ? (getColorFromResource(emailEditor, android.R.color.transparent)) : (getColorFromResource(emailEditor, R.color.black_10_fade)));
            emailFloatLabelBackgroundColor = ((dataHasInputHidden) ? (getColorFromResource(emailFloatLabel, R.color.black_10_fade)) : (getColorFromResource(emailFloatLabel, android.R.color.transparent)));
            helpVisibility = ((dataHasInputShown) ? (0) : (8));
            imageOverlayDrawable = ((dataHasInputShown) ? (getDrawableFromResource(imageOverlay, R.drawable.login_notification_unlocked_icon)) : (getDrawableFromResource(imageOverlay, R.drawable.login_notification_mailbox)));
        }
        if ((dirtyFlags & 0x401L) != 0) {
            this.emailEditor.setVisibility(emailEditorVisibility);
            ViewBindingAdapter.setBackground(this.emailEditor, Converters.convertColorToDrawable(emailEditorBackgroundColor));
            // When the input is absent or hidden the editor can't take focus or be clicked and
            // shows no cursor, so the user can't type into it.
            this.emailEditor.setSelectAllOnFocus(dataHasInputNotHidden);
            this.emailEditor.setClickable(dataHasInputNotHidden);
            this.emailEditor.setCursorVisible(dataHasInputNotHidden);
            this.emailEditor.setFocusable(dataHasInputNotHidden);
            this.emailEditor.setFocusableInTouchMode(dataHasInputNotHidden);
            this.emailFloatLabel.setVisibility(emailFloatLabelVisibility);
            ViewBindingAdapter.setBackground(this.emailFloatLabel, Converters.convertColorToDrawable(emailFloatLabelBackgroundColor));
            ImageViewBindingAdapter.setImageDrawable(this.imageOverlay, imageOverlayDrawable);
            this.helpView.setVisibility(helpVisibility);
            this.password.setVisibility(passwordVisibility);
            this.passwordFloatLabel.setVisibility(passwordVisibility);
        }
        // Both fields show the same inputText, matching the two watchers that write back to it.
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.emailEditor, dataInputText);
            TextViewBindingAdapter.setText(this.password, dataInputText);
        }
        // Installed only on the full bind; the watchers and click callbacks read mData and
        // mButtonHandler when they fire, so they need no reinstalling when those change.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailEditor, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailEditorTextAttrChanged);
            this.notificationButton.setOnClickListener(mCallback13);
            this.notificationButton2.setOnClickListener(mCallback14);
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordTextAttrChanged);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.errorText.setVisibility(errorTextVisibility);
            TextViewBindingAdapter.setText(this.errorText, dataErrorText);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.helpView, dataHelpText);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // Button 1 uses INVISIBLE when its text is blank, unlike button 2, which uses GONE, so
            // button 1 keeps its slot in the layout.
            this.notificationButton.setVisibility(button1Visibility);
            TextViewBindingAdapter.setText(this.notificationButton, dataButton1Text);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.notificationButton.setEnabled(dataButtonEnable);
            this.notificationButton2.setEnabled(dataButtonEnable);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.notificationButton2.setVisibility(button2Visibility);
            TextViewBindingAdapter.setText(this.notificationButton2, dataButton2Text);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.notificationDescription, dataDescription);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            TextViewBindingAdapter.setText(this.notificationTitle, dataTitle);
        }
        // Bit 0x2 comes only from setButtonHandler; a null handler installs a null listener,
        // removing the previous one.
        if ((dirtyFlags & 0x402L) != 0) {

            if (buttonHandler != null) {
                if (mEditorActionListener == null) {
                    mEditorActionListener = new OnEditorActionListenerImpl();
                }
                // setValue returns this listener for a non-null handler, so the same object is
                // reinstalled with its target updated.
                buttonHandlerOnEditorActionListener = mEditorActionListener.setValue(buttonHandler);
            }

            this.password.setOnEditorActionListener(buttonHandlerOnEditorActionListener);
        }
    }
    // Listener Stub Implementations
    public static class OnEditorActionListenerImpl implements TextView.OnEditorActionListener{
        private LoginNotificationFragment value;
        public OnEditorActionListenerImpl setValue(LoginNotificationFragment value) {
            this.value = value;
            // Returning null for a null handler makes the caller install no listener instead of
            // one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            return this.value.onEditorAction(textView, i, keyEvent);
        }
    }
    /**
     * Source id 1 comes from notificationButton and 2 from notificationButton2; each passes the
     * matching button of the current model to onButtonClicked, and nothing happens when either the
     * handler or the model is null.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // buttonHandler
                LoginNotificationFragment buttonHandler = mButtonHandler;
                // null checks on buttonHandler, then data
                boolean dataJavaLangObjectNull = false;
                // data
                LoginNotificationDataModel data = mData;


                // The handler is checked first, and the model is only checked once a handler
                // exists.
                dataJavaLangObjectNull = (buttonHandler) != (null);
                if (dataJavaLangObjectNull) {


                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        buttonHandler.onButtonClicked(data.getButton1());
                    }
                }
                break;
            }
            case 2: {
                // buttonHandler
                LoginNotificationFragment buttonHandler = mButtonHandler;
                // null checks on buttonHandler, then data
                boolean dataJavaLangObjectNull = false;
                // data
                LoginNotificationDataModel data = mData;


                dataJavaLangObjectNull = (buttonHandler) != (null);
                if (dataJavaLangObjectNull) {


                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        buttonHandler.onButtonClicked(data.getButton2());
                    }
                }
                break;
            }
        }
    }

    /**
     * The root view must carry this layout's tag; a view from another layout throws a
     * RuntimeException naming the tag it found.
     */
    public static LoginNotificationBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/login_notification_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginNotificationBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
