/*
 * Binds the bottom area of the login/registration screen: a LoginRegistrationDataModel supplies
 * two button labels and a stage string, and a LoginRegistrationFragment receives clicks. Setters
 * and observed model changes OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and touches only the views whose masks intersect
 * them. The stage decides visibility: "login" shows the forgot-password button and separator,
 * "register" shows the two register texts, and any other value or null hides both groups. Click
 * listeners are attached on the full-invalidate bit and read the handler and model only when a
 * click arrives.
 */
package com.weldatra.advodroid.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the callback Listener so that the three click listeners all forward here, each with
 * its own source id, and are routed by _internalCallbackOnClick.
 */
public class LoginInputCollectorBottomLayoutBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.Button forgotPassword;
    private final android.widget.TextView registerTextView;
    private final android.widget.TextView registerSubtextView;
    public final android.widget.LinearLayout registerBottomLayout;
    public final android.widget.Button signIn;
    public final android.widget.LinearLayout termsLayout;
    public final android.view.View viewSeparator;
    // variables
    @Nullable
    private LoginRegistrationFragment mLoginButtonHandler;
    /**
     * Observed model, registered in slot 0 by setData so that its property changes reach
     * onFieldChange.
     */
    @Nullable
    private LoginRegistrationDataModel mData;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The third argument to super sizes the observer slots; only slot 0 is used, by setData.
     */
    public LoginInputCollectorBottomLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings returns a 7-slot array indexed by each view's binding tag, so every cast
        // below depends on the layout's tag order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.forgotPassword = (android.widget.Button) bindings[6];
        // The tag used to locate each view is cleared after lookup so the view no longer carries
        // the binding marker.
        this.forgotPassword.setTag(null);
        this.registerTextView = (android.widget.TextView) bindings[2];
        this.registerTextView.setTag(null);
        this.registerSubtextView = (android.widget.TextView) bindings[3];
        this.registerSubtextView.setTag(null);
        this.registerBottomLayout = (android.widget.LinearLayout) bindings[0];
        this.registerBottomLayout.setTag(null);
        this.signIn = (android.widget.Button) bindings[4];
        this.signIn.setTag(null);
        this.termsLayout = (android.widget.LinearLayout) bindings[1];
        this.termsLayout.setTag(null);
        this.viewSeparator = (android.view.View) bindings[5];
        this.viewSeparator.setTag(null);
        // Links the root view to this binding object so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Source ids 1 to 3 are what _internalCallbackOnClick switches on: mCallback1 (id 1) goes
        // on termsLayout, mCallback2 (id 2) on signIn, and mCallback4 uses id 3 and goes on
        // forgotPassword.
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs last so that every view and listener exists before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bits stay set until executeBindings clears them, so this reports true from any setter or
        // model change until the next pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter and returns false for unknown ids; a value of
     * the wrong type fails with ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 26 :
                setLoginButtonHandler((LoginRegistrationFragment) variable);
                break;
            case 11 :
                setData((LoginRegistrationDataModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The handler is read from the field when a click arrives, so a new value takes effect on the
     * next click without rebinding any view.
     */
    public void setLoginButtonHandler(@Nullable LoginRegistrationFragment LoginButtonHandler) {
        this.mLoginButtonHandler = LoginButtonHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setData(@Nullable LoginRegistrationDataModel Data) {
        // Swaps the object observed in slot 0 before the field changes; bit 0x1 is in the 0x19,
        // 0x15 and 0x11 masks, so both labels and all visibilities are re-read.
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
    private boolean onChangeData(LoginRegistrationDataModel Data, int fieldId) {
        // Field id 0 marks the whole model changed; ids 3 and 4 set bits 0x4 and 0x8. For example,
        // a change of id 4 sets 0x8, which only the 0x19 mask contains, so only forgotPassword's
        // text is re-read and visibility (0x11) is left alone. Other ids return false and cause no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that changes arriving during this pass set fresh
        // bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataStage = null;
        java.lang.String dataButton2Text = null;
        int dataStageLoginRegisterVISIBLERegisterHiddenGONE = 0;
        java.lang.String dataButton1Text = null;
        int dataStageLoginLoginRegisterVISIBLEGONE = 0;
        // Local copies keep one consistent handler and model for the whole pass even if a setter
        // runs meanwhile.
        com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment LoginButtonHandler = mLoginButtonHandler;
        com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel Data = mData;
        if ((dirtyFlags & 0x1dL) != 0) {


            if (((dirtyFlags & 0x19L) != 0) && (Data != null)) {
                // read Data.button2Text
                dataButton2Text = Data.getButton2Text();
            }
            if (((dirtyFlags & 0x15L) != 0) && (Data != null)) {
                // read Data.button1Text
                dataButton1Text = Data.getButton1Text();
            }
            // With Data null, dataStage stays null and StringUtils.equals returns false for both
            // strings, so both groups end up GONE.
            if ((dirtyFlags & 0x11L) != 0) {
                // read Data.stage
                if (Data != null) {
                    dataStage = Data.getStage();
                }


                // read StringUtils.equals(Data.stage, "login")
                boolean dataStageLoginRegisterHidden = StringUtils.equals(dataStage, "login");
                // read StringUtils.equals(Data.stage, "register")
                boolean dataStageLoginRegister = StringUtils.equals(dataStage, "register");
            if((dirtyFlags & 0x11L) != 0) {
                if(dataStageLoginRegisterHidden) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(dataStageLoginRegister) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // val StringUtils.equals(Data.stage, "register") ? View.VISIBLE : View.GONE
                dataStageLoginRegisterVISIBLERegisterHiddenGONE = ((dataStageLoginRegister) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // val StringUtils.equals(Data.stage, "login") ? View.VISIBLE : View.GONE
                dataStageLoginLoginRegisterVISIBLEGONE = ((dataStageLoginRegisterHidden) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // forgotPassword and the separator share one visibility value and the two register texts
        // share the other; for stage "register" the register texts become VISIBLE and
        // forgotPassword and the separator GONE.
        if ((dirtyFlags & 0x11L) != 0) {

            this.forgotPassword.setVisibility(dataStageLoginLoginRegisterVISIBLEGONE);
            this.registerTextView.setVisibility(dataStageLoginRegisterVISIBLERegisterHiddenGONE);
            this.registerSubtextView.setVisibility(dataStageLoginRegisterVISIBLERegisterHiddenGONE);
            this.viewSeparator.setVisibility(dataStageLoginLoginRegisterVISIBLEGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // forgotPassword shows button2Text, and a click on it sends button2 to the handler.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.forgotPassword, dataButton2Text);
        }
        // Listeners are attached only on a full invalidate, because they read the current handler
        // and model at click time instead of capturing them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.forgotPassword.setOnClickListener(mCallback4);
            this.signIn.setOnClickListener(mCallback2);
            this.termsLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // signIn shows button1Text, and a click on it sends button1 to the handler.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.signIn, dataButton1Text);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch re-reads the fields at click time and does nothing when the handler is null,
        // or, for the two buttons, when the model is null: id 1 calls onTermsClicked, id 2 sends
        // button1 and id 3 sends button2 to onButtonClicked.
        switch(sourceId) {
            case 1: {
                // LoginButtonHandler

                com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment LoginButtonHandler = mLoginButtonHandler;
                // LoginButtonHandler != null
                boolean LoginButtonHandlerJavaLangObjectNull = false;



                LoginButtonHandlerJavaLangObjectNull = (LoginButtonHandler) != (null);
                if (LoginButtonHandlerJavaLangObjectNull) {




                    LoginButtonHandler.onTermsClicked();
                }
                break;
            }
            case 2: {
                // LoginButtonHandler

                com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment LoginButtonHandler = mLoginButtonHandler;
                // Data != null
                boolean DataJavaLangObjectNull_1 = false;
                // Data

                com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel Data = mData;
                // LoginButtonHandler != null
                boolean LoginButtonHandlerJavaLangObjectNull_1 = false;



                LoginButtonHandlerJavaLangObjectNull_1 = (LoginButtonHandler) != (null);
                if (LoginButtonHandlerJavaLangObjectNull_1) {


                    DataJavaLangObjectNull_1 = (Data) != (null);
                    if (DataJavaLangObjectNull_1) {
                        // Data.button1
                        com.weldatra.advodroid.api.model.ApiButtonModel DataButton1 = Data.getButton1();



                        LoginButtonHandler.onButtonClicked(DataButton1);
                    }
                }
                break;
            }
            case 3: {
                // LoginButtonHandler

                com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment LoginButtonHandler = mLoginButtonHandler;
                // Data != null
                boolean DataJavaLangObjectNull_1 = false;
                // Data

                com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel Data = mData;
                // LoginButtonHandler != null
                boolean LoginButtonHandlerJavaLangObjectNull_1 = false;



                LoginButtonHandlerJavaLangObjectNull_1 = (LoginButtonHandler) != (null);
                if (LoginButtonHandlerJavaLangObjectNull_1) {


                    DataJavaLangObjectNull_1 = (Data) != (null);
                    if (DataJavaLangObjectNull_1) {
                        // Data.button2
                        com.weldatra.advodroid.api.model.ApiButtonModel DataButton2 = Data.getButton2();



                        LoginButtonHandler.onButtonClicked(DataButton2);
                    }
                }
                break;
            }
        }
    }

    public static LoginInputCollectorBottomLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, fails the equals check and throws, so this binding is
        // only built on a root inflated from its own layout.
        if (!"layout/login_input_collector_bottom_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginInputCollectorBottomLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
