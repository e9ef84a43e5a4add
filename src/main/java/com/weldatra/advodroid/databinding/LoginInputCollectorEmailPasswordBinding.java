/*
 * Binds the email and password inputs of the login/registration screen two ways to a
 * LoginRegistrationDataModel. Model values reach the views in executeBindings, driven by bits in
 * mDirtyFlags; typed text flows back through two inverse listeners that call setUserNameText and
 * setPasswordText on the current model. Both fields also share one OnTextChanged stub that
 * forwards every keystroke to the model's onTextChanged. The two help texts come from the model's
 * input1 and input2 objects and are refreshed only on a full invalidate, a model swap or a
 * whole-model change.
 */
package com.weldatra.advodroid.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel;

public class LoginInputCollectorEmailPasswordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three views have ids but no bound expressions; they take slots 5 to 7, after the
        // bound views in slots 0 to 4, and their tags are left untouched below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_layout, 5);
        sViewsWithIds.put(R.id.password_layout, 6);
        sViewsWithIds.put(R.id.password_float_label, 7);
    }
    // views
    public final android.widget.EditText email;
    public final android.widget.LinearLayout emailLayout;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView input1HelpView;
    private final android.widget.TextView input2HelpView;
    public final android.support.design.widget.TextInputEditText password;
    public final android.support.design.widget.TextInputLayout passwordFloatLabel;
    public final android.widget.LinearLayout passwordLayout;
    // variables
    @Nullable
    private LoginRegistrationDataModel mData;
    // listeners
    private OnTextChangedImpl mDataOnTextChangedListener;

    public LoginInputCollectorEmailPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Eight slots: five tagged views plus the three looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.email = (android.widget.EditText) bindings[2];
        this.email.setTag(null);
        this.emailLayout = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.input1HelpView = (android.widget.TextView) bindings[1];
        this.input1HelpView.setTag(null);
        this.input2HelpView = (android.widget.TextView) bindings[3];
        this.input2HelpView.setTag(null);
        this.password = (android.support.design.widget.TextInputEditText) bindings[4];
        this.password.setTag(null);
        this.passwordFloatLabel = (android.support.design.widget.TextInputLayout) bindings[7];
        this.passwordLayout = (android.widget.LinearLayout) bindings[6];
        setRootTag(root);
        // Field initializers for the inverse listeners run before this body, so they exist when
        // the first rebind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 11 belongs to this layout; any other id returns false, and a value of the wrong type
     * throws at the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 11 :
                setData((LoginRegistrationDataModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(@Nullable LoginRegistrationDataModel Data) {
        // Replaces the observed object in slot 0 before the field; bit 0x1 is in every data mask,
        // so texts, help texts and watchers are all rebound.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LoginRegistrationDataModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole model changed; ids 44 and 30 set 0x2 and 0x4. For example, a
     * change of id 30 sets 0x4, which only the 0xd mask contains, so only the password text is
     * re-read and the email text and watchers stay as they are.
     */
    private boolean onChangeData(LoginRegistrationDataModel Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 44: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 30: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that a change arriving during the pass sets new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUserNameText = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged dataOnTextChanged = null;
        com.weldatra.advodroid.api.model.AuthenticationFlowResponse.Input dataInput1 = null;
        java.lang.String dataPasswordText = null;
        com.weldatra.advodroid.api.model.AuthenticationFlowResponse.Input dataInput2 = null;
        java.lang.String dataInput1HelpText = null;
        java.lang.String dataInput2HelpText = null;
        com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel Data = mData;
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xdL) != 0) && (Data != null)) {
                // read Data.passwordText
                dataPasswordText = Data.getPasswordText();
            }
            // read Data.userNameText
            if (((dirtyFlags & 0xbL) != 0) && (Data != null)) {
                dataUserNameText = Data.getUserNameText();
                }
            // read Data::onTextChanged
            if (((dirtyFlags & 0x9L) != 0) && (Data != null)) {
                // One stub is created on first need and reused, with setValue pointing it at the
                // current model on each pass.
                OnTextChangedImpl impl;
                if (mDataOnTextChangedListener == null) {
                    impl = new OnTextChangedImpl();
                    mDataOnTextChangedListener = impl;
                } else {
                    impl = mDataOnTextChangedListener;
                }
                dataOnTextChanged = impl.setValue(Data);
            }
            // read Data.input1
            if (((dirtyFlags & 0x9L) != 0) && (Data != null)) {
                dataInput1 = Data.getInput1();
            }
            // read Data.input2
            if (((dirtyFlags & 0x9L) != 0) && (Data != null)) {
                dataInput2 = Data.getInput2();
            }


            // input1 and input2 are only fetched under the 0x9 mask; otherwise they stay null and
            // these reads are skipped, and the help texts are only applied under that same mask.
            if ((dataInput1) != null) {
                // read Data.input1.helpText
                dataInput1HelpText = dataInput1.getHelpText();
            }
            if ((dataInput2) != null) {
                // read Data.input2.helpText
                dataInput2HelpText = dataInput2.getHelpText();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.email, dataUserNameText);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Installs a text watcher on each field: keystrokes go to dataOnTextChanged, and the
            // inverse listener is invoked so the typed text is written back to the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, dataOnTextChanged, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInverseBindingListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.input1HelpView, dataInput1HelpText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.input2HelpView, dataInput2HelpText);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, dataOnTextChanged, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInverseBindingListener);
        }
        // Password text is set under 0xd and email text under 0xb, so a change to one field's
        // model value does not reset the other field's text.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.password, dataPasswordText);
        }
    }

    public static LoginInputCollectorEmailPasswordBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A tag other than this layout's marker, including null, fails the check and throws.
        if (!"layout/login_input_collector_email_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginInputCollectorEmailPasswordBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private LoginRegistrationDataModel value;

        /**
         * Returns null for a null model so the adapter receives no OnTextChanged at all rather
         * than one that would dereference null.
         */
        public OnTextChangedImpl setValue(LoginRegistrationDataModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // value is non-null whenever this runs, because setValue returns this only after
            // storing a non-null model.
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }

    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener emailInverseBindingListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userNameText
            //         is data.setUserNameText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // data
            com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            // With no model set, the typed email text is dropped rather than stored anywhere.
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setUserNameText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirrors the email listener for the password field, writing the field's current text through
     * setPasswordText on the model read at change time.
     */
    private android.databinding.InverseBindingListener passwordInverseBindingListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.passwordText
            //         is data.setPasswordText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // data
            com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setPasswordText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
