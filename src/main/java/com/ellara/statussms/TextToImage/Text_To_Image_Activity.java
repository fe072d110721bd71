/*
 * Editor screen that turns a message passed in the intent under "msg" into a styled card that can
 * be recolored, resized and exported. The color and size buttons route through small listener
 * classes back into this activity. The color buttons set cardMode and open ColorPickerDialog,
 * whose picks arrive in onColorPicked and apply to the card or the text according to that flag.
 * The size slider stays hidden until shown and updates its rendered thumb and the text size as it
 * moves. The export buttons call shareCard, which draws the card into a bitmap and passes it to
 * ImageShareHelper.
 */
package com.ellara.statussms.TextToImage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.ApplicationLoader;
import com.ellara.statussms.Support.ImageShareHelper;

public class Text_To_Image_Activity extends AppCompatActivity implements ColorPickerDialog.ColorListener {

    /*Global variable*/
    /*TextView*/
    TextView messageView, tagNameView;
    /*Background CardView*/
    CardView previewCard;
    /*SeekBar*/
    SeekBar sizeSeekBar;
    /*true = background color, false = text color*/
    boolean cardMode = true;
    /*Min Text Size*/
    int minTextSize = 10;
    /*Inflate Layout*/
    View thumbLayout;

    /*Control back button*/
    @Override
    public void onBackPressed() {
        // Shows an interstitial through the application-wide loader, then closes the editor.
        ApplicationLoader.instance.showInterstitial();
        finish();
    }

    /*For open ColorPicker*/
    final void showColorPicker() {
        try {
            /*Get Color*/
            Paint paint = new Paint();
            // A fresh Paint has its default color, so the picker's center disc always starts there
            // rather than at the current card or text color.
            int colorPick = paint.getColor();
            /*Show ColorPicker*/
            ColorPickerDialog colorChooserDialog = new ColorPickerDialog(this, this, colorPick);
            colorChooserDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Show SeekBar*/
    final void showSeekBar() {
        try {
            sizeSeekBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onColorPicked(int color) {

        try {
            /*If CardView*/
            if (cardMode) {
                // Called for every move on the wheel, so the card or text updates live while
                // dragging, and once more on a center tap.
                previewCard.setCardBackgroundColor(color);
            }
            /*If Text Mode*/
            else {
                messageView.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*Share, send to WhatsApp or save the card image*/
    final void shareCard(int where) {
        try {
            /*Obtaining a screenshot*/
            Bitmap bitmap = Bitmap.createBitmap(previewCard.getWidth(), previewCard.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            previewCard.draw(canvas);
            /*Selecting Operation*/
            if (where == 1) {
                ImageShareHelper.shareBitmap(this, bitmap, ImageShareHelper.WHATSAPP);
            } else if (where == 2) {
                ImageShareHelper.shareBitmap(this, bitmap, ImageShareHelper.SHARE);
            } else {
                ImageShareHelper.shareBitmap(this, bitmap, ImageShareHelper.SAVE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*Set Content Layout*/
        setContentView(R.layout.activity_text__to__image_);
        /*Initialize ToolBar*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Photo Maker (Editor)");
        toolbar.setTitleTextColor(Color.WHITE);
        /*CardView*/
        previewCard = findViewById(R.id.backRelView);
        /*TextView*/
        messageView = findViewById(R.id.msgTextView);
        tagNameView = findViewById(R.id.tagNameTextView);
        // Signs the card with the app name so the exported image carries it.
        tagNameView.setText("@ " + getResources().getString(R.string.app_name));
        /*Getting Message from Intent*/
        String msg = getIntent().getStringExtra("msg");
        // Without a message no button gets a listener and sizeSeekBar is never assigned, so the
        // layout shows but nothing can be edited or exported.
        if (msg != null) {
            /*Set Text*/
            messageView.setText(msg);
            /* Click Listener */
        /*If Share Button*/
            ImageButton shareButton = findViewById(R.id.imageShareButton);
            shareButton.setOnClickListener(new ShareClickListener(this));
        /*If WhatsApp Button*/
            ImageButton whatsAppButton = findViewById(R.id.imageWhatsAppButton);
            whatsAppButton.setOnClickListener(new WhatsAppClickListener(this));
        /*If Save Button*/
            ImageButton saveButton = findViewById(R.id.imageSaveButton);
            saveButton.setOnClickListener(new SaveClickListener(this));
            /*If Background Color Button*/
            ImageButton backgroundColorButton = findViewById(R.id.colorPickerBackButton);
            backgroundColorButton.setOnClickListener(new BackgroundColorClickListener(this));
            /*If Text Color Button*/
            ImageButton textColorButton = findViewById(R.id.colorPickerTextButton);
            textColorButton.setOnClickListener(new TextColorClickListener(this));
            /*If Text Size Button*/
            ImageButton textSizeButton = findViewById(R.id.textSizeChangedButton);
            textSizeButton.setOnClickListener(new TextSizeClickListener(this));
            /*SeekBar*/
            sizeSeekBar = findViewById(R.id.seekBar);
            // Range 0 to 30, starting at 15; the listener is attached afterwards, so this initial
            // value does not resize the text.
            sizeSeekBar.setMax(30);
            sizeSeekBar.setProgress(sizeSeekBar.getMax() / 2);
            sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
            /*Inflate XML*/
            thumbLayout = LayoutInflater.from(this).
                    inflate(R.layout.layout_seekbar_thumb,
                            null, false);
            // thumbLayout must be inflated before this call, because createThumbDrawable renders
            // from it. The thumb shows the starting value.
            Drawable thumb = createThumbDrawable(sizeSeekBar.getProgress());
            if (thumb != null) {
                sizeSeekBar.setThumb(thumb);
            }
            /*Make it Gone Initially*/
            sizeSeekBar.setVisibility(View.GONE);
        }


    }


    // Renders the thumb layout showing the given value into a drawable; returns null on failure
   public Drawable createThumbDrawable(int progress) {

        try {
            // Reuses the single inflated thumbLayout on every call, writing the new number into
            // its text view before measuring.
            TextView tv = thumbLayout.findViewById(R.id.tvProgress);
            tv.setText(progress + "");
            // Measures with no size limits and lays out at that size before drawing; a measured
            // size of 0 makes createBitmap throw, and the method then returns null.
            thumbLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            Bitmap thumbBitmap = Bitmap.createBitmap(thumbLayout.getMeasuredWidth(), thumbLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(thumbBitmap);
            thumbLayout.layout(0, 0, thumbLayout.getMeasuredWidth(), thumbLayout.getMeasuredHeight());
            thumbLayout.draw(canvas);

            return new BitmapDrawable(getResources(), thumbBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            // Every menu item, including the toolbar's Up arrow, closes the editor the same way as
            // the back button.
            ApplicationLoader.instance.showInterstitial();
            finish();
        return true;
    }

}
