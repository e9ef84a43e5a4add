/*
 * Binds a two-field credential form, with email and password inputs, their labels, password rules,
 * error text and an included bottom layout, to a LoginRegistrationDataModel and a
 * LoginRegistrationFragment. The setters and the observed model's property changes set bits in
 * mDirtyFlags, and executeBindings clears them, updates only the matching views and then binds the
 * included layout. Typing in the email and password fields flows back into the model through the
 * two InverseBindingListener fields. IME actions in both fields go to the fragment's
 * onEditorAction through one cached OnEditorActionListenerImpl. mDirtyFlags is read and written
 * only under the instance lock.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;

public class LoginRegistrationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root (slot 0) holds one include, which is bound as its own
        // LoginInputCollectorBottomLayoutBinding in slot 7.
        sIncludes.setIncludes(0, new String[] {"login_input_collector_bottom_layout"}, new int[] {7}, new int[] {R.layout.login_input_collector_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        // Views located by resource id, taking slots 8 to 10 in the mapBindings array.
        sViewsWithIds.put(R.id.password_layout, 8);
        sViewsWithIds.put(R.id.password_float_label, 9);
        sViewsWithIds.put(R.id.email_layout, 10);
    }
    // views
    public final EditText email;
    public final TextView emailLabel;
    public final LinearLayout emailLayout;
    /**
     * Shown only when the model's errorText has non-whitespace characters.
     */
    public final TextView errorText;
    public final RelativeLayout layoutContainer;
    /**
     * Nested binding for the included bottom layout; invalidation, pending checks and execution
     * are all passed down to it.
     */
    public final LoginInputCollectorBottomLayoutBinding loginRegister;
    public final TextInputEditText password;
    public final TextInputLayout passwordFloatLabel;
    public final TextView passwordLabel;
    public final LinearLayout passwordLayout;
    public final TextView passwordRules;
    // variables
    private LoginRegistrationDataModel mData;
    /**
     * Receives IME actions from both the email and the password field.
     */
    private LoginRegistrationFragment mLoginButtonHandler;
    // listeners
    private OnEditorActionListenerImpl mLoginButtonHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailTextAttrChanged = new InverseBindingListener() {
        // Runs when the email text changes and copies the field's current text into the model's
        // userNameText; if no model is set, the text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of data.userNameText
            //         is data.setUserNameText((java.lang.String) callbackArg_0)
            // Inverse of TextViewBindingAdapter.getTextString(email)
            //         is email.setText((java.lang.String) ((callbackArg_0)))
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setUserNameText(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Runs when the password text changes and copies it into the model's passwordText; with no
     * model set the text is not stored.
     */
    private InverseBindingListener passwordTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.passwordText
            //         is data.setPasswordText((java.lang.String) callbackArg_0)
            // Inverse of TextViewBindingAdapter.getTextString(password)
            //         is password.setText((java.lang.String) ((callbackArg_0)))
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setPasswordText(((java.lang.String) callbackArg_0));
            }
        }
    };

    public LoginRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        // Two listener slots: 0 for the included loginRegister binding and 1 for the model, which
        // setData registers.
        super(bindingComponent, root, 2);
        // Slots 0 to 6 are tagged views of this layout, 7 is the include and 8 to 10 are id-only
        // views; the tagged views have their tags cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.email = (EditText) bindings[4];
        this.email.setTag(null);
        this.emailLabel = (TextView) bindings[3];
        this.emailLabel.setTag(null);
        this.emailLayout = (LinearLayout) bindings[10];
        this.errorText = (TextView) bindings[6];
        this.errorText.setTag(null);
        this.layoutContainer = (RelativeLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.loginRegister = (LoginInputCollectorBottomLayoutBinding) bindings[7];
        // Makes this binding the container of the included one.
        setContainedBinding(this.loginRegister);
        this.password = (TextInputEditText) bindings[2];
        this.password.setTag(null);
        this.passwordFloatLabel = (TextInputLayout) bindings[9];
        this.passwordLabel = (TextView) bindings[1];
        this.passwordLabel.setTag(null);
        this.passwordLayout = (LinearLayout) bindings[8];
        this.passwordRules = (TextView) bindings[5];
        this.passwordRules.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x80, which every mask in executeBindings includes, and also invalidates the
     * nested binding so that a full rebind covers the included layout too.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        loginRegister.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has dirty bits or the included layout reports
        // pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loginRegister.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 26 goes to the login handler and 11 to the model; unknown ids return false, and a wrong
     * type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
                case 26 :
                    setLoginButtonHandler((LoginRegistrationFragment) variable);
                    break;
                case 11 :
                    setData((LoginRegistrationDataModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Bit 0x4 drives only the editor-action listeners on the email and password fields.
     */
    public void setLoginButtonHandler(LoginRegistrationFragment LoginButtonHandler) {
        this.mLoginButtonHandler = LoginButtonHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setData(LoginRegistrationDataModel Data) {
        // Observes the new model in slot 1, so its property changes reach onFieldChange with
        // localFieldId 1.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 changes come from the included binding and slot 1 changes from the model.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginRegister((LoginInputCollectorBottomLayoutBinding) object, fieldId);
            case 1 :
                return onChangeData((LoginRegistrationDataModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginRegister(LoginInputCollectorBottomLayoutBinding LoginRegister, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Maps model property ids to bits: 0 (whole object) sets 0x2, 16 errorText sets 0x40, 29
     * passwordRulesText 0x20, 30 passwordText 0x8 and 44 userNameText 0x10. input1 and input2 have
     * no bit of their own, so the two labels refresh only on 0x2 or 0x80.
     */
    private boolean onChangeData(LoginRegistrationDataModel Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // errorText
            case 16: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // passwordRulesText
            case 29: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // passwordText
            case 30: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // userNameText
            case 44: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so bits set while this pass runs schedule
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPasswordText = null;
        com.weldatra.advodroid.api.model.AuthenticationFlowResponse.Input dataInput2 = null;
        java.lang.String dataUserNameText = null;
        boolean dataErrorTextIsNotBlank = false;
        java.lang.String dataInput2HelpText = null;
        com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment loginButtonHandler = mLoginButtonHandler;
        java.lang.String dataInput1HelpText = null;
        com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel data = mData;
        java.lang.String dataErrorText = null;
        int dataErrorTextIsNotBlankViewVISIBLEViewGONE = 0;
        android.widget.TextView.OnEditorActionListener loginButtonHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;
        java.lang.String dataPasswordRulesText = null;
        com.weldatra.advodroid.api.model.AuthenticationFlowResponse.Input dataInput1 = null;

        // 0x84 means the handler changed or a full rebind. The one cached
        // OnEditorActionListenerImpl is created on first use and pointed at the current handler;
        // with a null handler the local stays null and both fields get a null editor listener
        // below.
        if ((dirtyFlags & 0x84L) != 0) {
                if (loginButtonHandler != null) {
                    // read loginButtonHandler::onEditorAction
                    loginButtonHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener = (((mLoginButtonHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mLoginButtonHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mLoginButtonHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener).setValue(loginButtonHandler));
                }
        }
        // 0xfa covers the model bit 0x2, every model-property bit and 0x80, so a change to the
        // handler alone skips every model read.
        if ((dirtyFlags & 0xfaL) != 0) {








                // 0x8a means a new model, a passwordText change or a full rebind; a null model
                // writes null into the password field.
                if ((dirtyFlags & 0x8aL) != 0) {
                    if (data != null) {
                        // read data.passwordText
                        dataPasswordText = data.getPasswordText();
                    }
                }
                // 0x82: the labels read nested help texts, and each null step leaves its text
                // null. For example, a null input1 gives emailLabel null text while input2's help
                // text still reaches passwordLabel.
                if ((dirtyFlags & 0x82L) != 0) {

                        if (data != null) {
                            // read data.input2
                            dataInput2 = data.getInput2();
                        }
                        if (data != null) {
                            // read data.input1
                            dataInput1 = data.getInput1();
                        }


                        if (dataInput2 != null) {
                            // read data.input2.helpText
                            dataInput2HelpText = dataInput2.getHelpText();
                        }


                        if (dataInput1 != null) {
                            // read data.input1.helpText
                            dataInput1HelpText = dataInput1.getHelpText();
                        }
                }
                if ((dirtyFlags & 0x92L) != 0) {
                    if (data != null) {
                        // read data.userNameText
                        dataUserNameText = data.getUserNameText();
                    }
                }
                // StringUtils.isNotBlank is false for null, empty or whitespace-only text. For
                // example, "  " hides errorText with View.GONE, while "Wrong password" shows it
                // with View.VISIBLE.
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (data != null) {
                        // read data.errorText
                        dataErrorText = data.getErrorText();
                    }


                        // read StringUtils.isNotBlank(data.errorText)
                        dataErrorTextIsNotBlank = org.apache.commons.lang3.StringUtils.isNotBlank(dataErrorText);
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(dataErrorTextIsNotBlank) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read StringUtils.isNotBlank(data.errorText) ? View.VISIBLE : View.GONE
                        dataErrorTextIsNotBlankViewVISIBLEViewGONE = (dataErrorTextIsNotBlank) ? (View.VISIBLE) : (View.GONE);
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (data != null) {
                        // read data.passwordRulesText
                        dataPasswordRulesText = data.getPasswordRulesText();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x92L) != 0) {

            TextViewBindingAdapter.setText(this.email, dataUserNameText);
        }
        // Both fields share one listener instance, so the same handler receives actions from
        // either field.
        if ((dirtyFlags & 0x84L) != 0) {

            this.email.setOnEditorActionListener(loginButtonHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
            this.password.setOnEditorActionListener(loginButtonHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
        }
        // Only on full invalidation: the text watchers that feed the two inverse listeners are
        // attached once, during the constructor's first pass.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.email, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextAttrChanged);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            TextViewBindingAdapter.setText(this.emailLabel, dataInput1HelpText);
            TextViewBindingAdapter.setText(this.passwordLabel, dataInput2HelpText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.errorText.setVisibility(dataErrorTextIsNotBlankViewVISIBLEViewGONE);
            // Set directly rather than through the adapter, even when the text is null and the
            // view is hidden.
            this.errorText.setText(dataErrorText);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            TextViewBindingAdapter.setText(this.password, dataPasswordText);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            TextViewBindingAdapter.setText(this.passwordRules, dataPasswordRulesText);
        }
        // The included layout binds after this layout's own views.
        executeBindingsOn(loginRegister);
    }

    /**
     * Requires a root tag naming the login_input_collector_fragment layout; any other tag,
     * including a missing one, throws RuntimeException.
     */
    public static LoginRegistrationBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/login_input_collector_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginRegistrationBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        /**
         * The fragment that receives editor actions; it is replaced on each pass that sees bit
         * 0x4.
         */
        private LoginRegistrationFragment value;
        /**
         * Returns this for a real fragment and null otherwise, so the caller can pass the result
         * straight to setOnEditorActionListener and clear the listener when the handler is null.
         */
        public OnEditorActionListenerImpl setValue(LoginRegistrationFragment value) {
            this.value = value;
            return value == null ? null : this;}
        /**
         * Forwards the action and returns the fragment's answer on whether it handled the action.
         */
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) { return this.value.onEditorAction(arg0, arg1, arg2); }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
