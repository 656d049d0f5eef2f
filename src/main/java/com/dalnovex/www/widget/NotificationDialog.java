/*
 * Shows a one-off notice dialog with an optional image, optional text and a read button, and
 * reports through DialogCallback that the user has read it. Both the button and a cancel call
 * hadRead. getResourceId looks up a resource id by name and type in the app package and logs it.
 */
package com.dalnovex.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnovex.www.R;

public class NotificationDialog {
    /**
     * imageUrl and content must be non-null, since their lengths are read; an empty value hides
     * the image or leaves the layout's text unchanged.
     */
    public static void showDialog(final Context context, String imageUrl, String content, final DialogCallback callback) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.notification_layout);
        dialog.setCancelable(true);
        // Back closes the notice as the button does, so the poll waiting for the callback goes on.
        dialog.setOnCancelListener(d -> callback.hadRead());
        ImageView imageView=dialog.findViewById(R.id.notify_imageView);
        TextView contentView=dialog.findViewById(R.id.notify_content_textView);
        Button button=dialog.findViewById(R.id.notify_button_read);
        if (imageUrl.length()>0){
            // With no disk cache, the image is fetched again each time the notice is shown.
            Glide.with(context)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }else{
            imageView.setVisibility(View.GONE);
        }
        if (content.length()>0){
            contentView.setText(content);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback must be non-null.
                callback.hadRead();
                // dismiss does not fire the cancel listener, so a button tap calls hadRead only
                // once.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private static int getResourceId(Context context, String name, String defType) {

        // getIdentifier returns 0 when no resource matches.
        int resourceId = context.getResources().getIdentifier(name, defType, context.getPackageName());
        Log.e("---resourceId---", name + ": " + resourceId);
        return resourceId;
    }
    public interface DialogCallback {
        void hadRead();
    }
}
