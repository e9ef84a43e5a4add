/*
 * Binds a landing screen's buttons and container to a LandingDataModel and to a
 * LoginLandingFragment that receives clicks. The setters store each variable and set bits in
 * mDirtyFlags, and property changes on the observed model set more bits through onFieldChange.
 * executeBindings then clears the flags and writes only the affected texts, visibility and
 * listeners onto the views. Clicks on joinNow, login and guestLogin return through
 * _internalCallbackOnClick with source ids 1, 2 and 3, which read the current handler and model
 * when the click happens. Every read and write of mDirtyFlags is made under the instance lock.
 */
package com.weldatra.advodroid.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.login.authentication.datamodels.LandingDataModel;
import com.weldatra.advodroid.login.authentication.fragments.LoginLandingFragment;

/**
 * Implements OnClickListener.Listener so that the three click callbacks built in the constructor
 * can route back into this object by a numeric source id.
 */
public class LoginLandingBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested binding to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag; each value is that view's slot in the
     * array returned by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.take_a_tour, 4);
        sViewsWithIds.put(R.id.landing_bottom_view, 5);
    }
    // views
    public final Button guestLogin;
    /**
     * Shows button1Text and sends button1 to the handler on click.
     */
    public final Button joinNow;
    public final LinearLayout landingBottomView;
    public final RelativeLayout landingFrame;
    /**
     * Shows button2Text and sends button2 to the handler on click.
     */
    public final Button login;
    /**
     * Looked up by id only; no data or listener in this class is bound to it.
     */
    public final Button takeATour;
    // variables
    private LandingDataModel mData;
    /**
     * Read only inside the click callbacks, so changing it needs no view update.
     */
    private LoginLandingFragment mButtonHandler;
    // listeners
    private final View.OnClickListener mCallback12;
    /**
     * Created once in the constructor and attached during the first full bind; the ids 1 to 3
     * given to them select the case in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback13;

    public LoginLandingBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable-listener slot, which setData uses as slot 0 for the model.
        super(bindingComponent, root, 1);
        // Slot 0 is the root frame, 1 joinNow, 2 login, 3 guestLogin, and 4 and 5 come from
        // sViewsWithIds; each tagged view has its tag cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.guestLogin = (Button) bindings[3];
        this.guestLogin.setTag(null);
        this.joinNow = (Button) bindings[1];
        this.joinNow.setTag(null);
        this.landingBottomView = (LinearLayout) bindings[5];
        this.landingFrame = (RelativeLayout) bindings[0];
        this.landingFrame.setTag(null);
        this.login = (Button) bindings[2];
        this.login.setTag(null);
        this.takeATour = (Button) bindings[4];
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 2);
        mCallback13 = new OnClickListener(this, 3);
        mCallback11 = new OnClickListener(this, 1);
        // Leaves only the full-invalidate bit set and schedules the first executeBindings, which
        // attaches the click listeners and reads whatever model has been set by then.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x20, which every mask in executeBindings includes, so the
     * next pass rebinds every view and reattaches the listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
     * Routes a variable by id: 7 goes to the button handler and 11 to the model. Any other id
     * returns false so the caller knows nothing was set; a wrong type for a known id throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
                case 7 :
                    setButtonHandler((LoginLandingFragment) variable);
                    break;
                case 11 :
                    setData((LandingDataModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x2, but no mask in executeBindings tests that bit, because the click callbacks
     * read mButtonHandler at the moment they run.
     */
    public void setButtonHandler(LoginLandingFragment ButtonHandler) {
        this.mButtonHandler = ButtonHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setData(LandingDataModel Data) {
        // Moves listener slot 0 onto the new model, so its later property changes arrive in
        // onFieldChange with localFieldId 0.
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
                return onChangeData((LandingDataModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to a dirty bit. Id 0 (whole object changed) sets 0x1, which every
     * model read rechecks, while ids 3, 4 and 5 set only the bit for one button's text. Other ids
     * return false and cause no rebind. No id covers button3 itself, so guestLogin's visibility
     * updates only when 0x1 or 0x20 is set.
     */
    private boolean onChangeData(LandingDataModel Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // button1Text
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // button2Text
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // button3Text
            case 5: {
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
        // Copies and zeroes the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataButton2Text = null;
        int buttonHandlerButton3View = 0;
        com.weldatra.advodroid.api.model.ApiButtonModel dataButton3 = null;
        // Copies the fields into locals so the whole pass works on one handler and model pair even
        // if a setter runs meanwhile.
        com.weldatra.advodroid.login.authentication.fragments.LoginLandingFragment buttonHandler = mButtonHandler;
        com.weldatra.advodroid.login.authentication.datamodels.LandingDataModel data = mData;
        java.lang.String dataButton1Text = null;
        java.lang.String dataButton3Text = null;

        // 0x3d is every model-related bit plus 0x20, so a handler-only change (0x2) skips all
        // model reads.
        if ((dirtyFlags & 0x3dL) != 0) {



                // 0x29 means a new model (0x1), a button2Text change (0x8) or a full rebind
                // (0x20); with a null model the text stays null and login's text is cleared.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (data != null) {
                        // read data.button2Text
                        dataButton2Text = data.getButton2Text();
                    }
                }
                // 0x21 only, since visibility depends on button3, which has no per-property bit.
                // For example, a model whose button3 is null gives View.GONE, so guestLogin takes
                // no space in the layout; a null model does the same.
                if ((dirtyFlags & 0x21L) != 0) {
                    if (data != null) {
                        // read data.button3
                        dataButton3 = data.getButton3();
                    }
                    if((dirtyFlags & 0x21L) != 0) {
                        if((dataButton3) != (null)) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read data.button3 != null ? View.VISIBLE : View.GONE
                    buttonHandlerButton3View = ((dataButton3) != (null)) ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (data != null) {
                        // read data.button1Text
                        dataButton1Text = data.getButton1Text();
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (data != null) {
                        // read data.button3Text
                        dataButton3Text = data.getButton3Text();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {

            this.guestLogin.setVisibility(buttonHandlerButton3View);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.guestLogin, dataButton3Text);
        }
        // Set only on full invalidation, which the constructor triggers, so the listeners are
        // attached once.
        if ((dirtyFlags & 0x20L) != 0) {

            this.guestLogin.setOnClickListener(mCallback13);
            this.joinNow.setOnClickListener(mCallback11);
            this.login.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.joinNow, dataButton1Text);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.login, dataButton2Text);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is joinNow, 2 is login and 3 is guestLogin. Each case reads the current
        // fields and does nothing if either the handler or the model is null; otherwise it passes
        // that button's ApiButtonModel, which may itself be null, to onButtonClicked.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // button1
                com.weldatra.advodroid.api.model.ApiButtonModel button1 = null;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // buttonHandler
                com.weldatra.advodroid.login.authentication.fragments.LoginLandingFragment buttonHandler = mButtonHandler;
                // data
                com.weldatra.advodroid.login.authentication.datamodels.LandingDataModel data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // buttonHandler.onButtonClicked(data.button1)



                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {


                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        button1 = data.getButton1();

                        buttonHandler.onButtonClicked(button1);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // buttonHandler
                com.weldatra.advodroid.login.authentication.fragments.LoginLandingFragment buttonHandler = mButtonHandler;
                // data.button2
                com.weldatra.advodroid.api.model.ApiButtonModel dataButton2 = null;
                // data
                com.weldatra.advodroid.login.authentication.datamodels.LandingDataModel data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // buttonHandler.onButtonClicked(data.button2)



                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {


                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {



                        dataButton2 = data.getButton2();

                        buttonHandler.onButtonClicked(dataButton2);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // data.button3
                com.weldatra.advodroid.api.model.ApiButtonModel dataButton3 = null;
                // buttonHandler
                com.weldatra.advodroid.login.authentication.fragments.LoginLandingFragment buttonHandler = mButtonHandler;
                // data
                com.weldatra.advodroid.login.authentication.datamodels.LandingDataModel data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // buttonHandler != null
                boolean buttonHandlerJavaLangObjectNull = false;
                // buttonHandler.onButtonClicked(data.button3)



                buttonHandlerJavaLangObjectNull = (buttonHandler) != (null);
                if (buttonHandlerJavaLangObjectNull) {


                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {



                        dataButton3 = data.getButton3();

                        buttonHandler.onButtonClicked(dataButton3);
                    }
                }
                break;
            }
        }
    }

    /**
     * Accepts only a root whose tag names the login_landing_fragment layout. Any other tag,
     * including none, throws RuntimeException before the binding is built.
     */
    public static LoginLandingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/login_landing_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginLandingBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
