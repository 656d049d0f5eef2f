/* Stand-in for the widget library me.winds.widget (usage.ToastView), which no registry serves:
 * a toast in the middle of the screen. */
package me.winds.widget.usage;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastView {

    /** duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void showToastInCenter(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
