/*
 * There are two entry points: share takes text and shareBitmap takes a picture, and each takes a
 * mode constant. In share, every mode except COPY goes on to send. In shareBitmap, every mode
 * except SAVE goes on to send. send uses WhatsApp for WHATSAPP and the chooser for every other
 * mode.
 */
package com.ellara.statussms.Support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Copies, shares or sends to WhatsApp a text, and saves, shares or sends a picture.
 */
public class ImageShareHelper {

    /**
     * Any value other than these four also reaches the chooser in send.
     */
    public static final int COPY = 0;
    public static final int SHARE = 1;
    public static final int WHATSAPP = 2;
    public static final int SAVE = 3;

    public static void share(Context context, String text, int mode) {
        if (mode == COPY) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label "status" is the clip's description, not its content.
            clipboard.setPrimaryClip(ClipData.newPlainText("status", text));
            Toast.makeText(context, "कॉपी हो गया", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(context, intent, mode);
    }

    /**
     * Every mode first keeps the picture in the device's pictures; SAVE stops there.
     */
    public static void shareBitmap(Context context, Bitmap bitmap, int mode) {
        // insertImage returns the new content URI as a string, and that string is parsed below as
        // the shared stream.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "status", null);
        if (mode == SAVE) {
            Toast.makeText(context, "फोटो सेव हो गया", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        send(context, intent, mode);
    }

    // WHATSAPP goes straight to WhatsApp, SHARE through the chooser
    private static void send(Context context, Intent intent, int mode) {
        if (mode == WHATSAPP) {
            // setPackage limits the intent to that one package; if it is not installed,
            // startActivity throws ActivityNotFoundException.
            intent.setPackage("com.whatsapp");
            context.startActivity(intent);
        } else {
            context.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }
}
