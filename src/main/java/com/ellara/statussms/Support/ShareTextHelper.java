/*
 * A stateless helper whose one method starts Text_To_Image_Activity, passing the text under the
 * "msg" extra key.
 */
package com.ellara.statussms.Support;

import android.content.Context;
import android.content.Intent;

import com.ellara.statussms.TextToImage.Text_To_Image_Activity;

public class ShareTextHelper {

    // Opens the photo maker with the text
    public static void shareText(String text, Context context) {
        Intent intent = new Intent(context, Text_To_Image_Activity.class);
        intent.putExtra("msg", text);
        context.startActivity(intent);
    }
}
