package com.dalnovex.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.dalnovex.www.R;
import com.dalnovex.www.util.OnViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog described by a layout (getLayoutRes), filled through a ViewHelper (help) and placed by
 * setDialogParams. The Dialog is built on the first show and reused by later ones; help and the
 * callbacks run once, when it is built.
 */
public abstract class WrapperDialog implements OnViewHelper {

    private final Context context;
    private Dialog dialog;
    /**
     * Null until the first show builds the dialog's views.
     */
    protected ViewHelper helper;
    private HelperCallback helperCallback;
    private final List<HelperAbsCallback> helperAbsCallbacks = new ArrayList<>();

    public WrapperDialog(Context context) {
        this.context = context;
    }

    @LayoutRes
    public abstract int getLayoutRes();

    /**
     * Sets the window's gravity and size, usually through one of the helpers below.
     */
    protected abstract void setDialogParams(Dialog dialog);

    /**
     * Both sides wrap the content.
     */
    protected void setDialogParams(Dialog dialog, int gravity) {
        setDialogParams(dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }

    /**
     * width and height are pixels or MATCH_PARENT (-1) / WRAP_CONTENT (-2).
     */
    protected void setDialogParams(Dialog dialog, int width, int height, int gravity) {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        attributes.height = height;
        window.setAttributes(attributes);
    }

    public void setHelperCallback(HelperCallback helperCallback) {
        this.helperCallback = helperCallback;
    }

    public void addHelperAbsCallback(HelperAbsCallback helperAbsCallback) {
        helperAbsCallbacks.add(helperAbsCallback);
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(getLayoutRes(), null, false);
        dialog.setContentView(view);
        helper = new ViewHelper(view);
        help(helper);
        if (helperCallback != null) {
            helperCallback.help(dialog, helper);
        }
        for (HelperAbsCallback callback : helperAbsCallbacks) {
            callback.help(this, dialog, helper);
        }
        setDialogParams(dialog);
        return dialog;
    }

    /**
     * Fills the views from outside the subclass.
     */
    public interface HelperCallback {
        void help(Dialog dialog, ViewHelper helper);
    }

    /**
     * Like HelperCallback, and also given this WrapperDialog.
     */
    public interface HelperAbsCallback {
        void help(WrapperDialog wrapperDialog, DialogInterface dialog, ViewHelper helper);
    }
}
